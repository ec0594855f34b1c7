/*
 * Holds one lesson record as immutable values inside a single-field wrapper, so callers reach
 * every lesson field through lesson.
 */
package com.tormetix.module_core.net

/**
 * Being a data class, two wrappers are equal exactly when their lesson records are equal field by
 * field.
 */
data class StudyingLessonResp(val lesson: StudyingLesson) {
    /**
     * Flags such as isBuy, isLock and nextIsLock are Int rather than Boolean; knowledgeIds is the
     * only nullable field, while knowledgeIdList is non-null.
     */
    data class StudyingLesson(
        val lessonId:Int,
        val phaseId:Int,
        val seriesId:Int,
        val clientGradeId:Int,
        val clientSubjectId:Int,
        val knowledgeIds:String?,
        val knowledgeIdList:List<Int>,
        val name:String,
        val desc:String,
        val image:String,
        val sort:Int,
        val lessonDuration:Int,
        val noteCount:Int,
        val viewCount:Int,
        val createdAt:String,
        val isBuy:Int,
        val isStudy:Int,
        val studyLastTime:String,
        val studyLessonDuration:Int,
        val studyPercent:Int,
        val studyStatus:Int,
        val userSeriesLessonId:Int,
        val userPracticelibId:Int,
        val isNextLesson:Int,
        val nextLessonId:Int,
        val isLock:Int,
        val lockMsg:String,
        val unlockTime:String,
        val nextIsLock:Int,
        val nextLockMsg:String,
        val nextUnlockTime:String,
        val lessonIsBuy:Int,
        val nextLessonIsBuy:Int
    )
}
