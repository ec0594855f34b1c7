/*
 * Holds a lesson listing as immutable values: a total count next to a list of nested lesson
 * records, and no logic of its own.
 */
package com.tormetix.module_core.net

data class LessonResp(
    val total: Int,
    val list: List<Lesson>
) {
    /**
     * Flags such as isBuy, isLock and isStudy are Int rather than Boolean, and knowledgeIds (a
     * String) sits beside knowledgeIdList with nothing here keeping them in step.
     */
    data class Lesson(
        val id: Int,
        val phaseId: Int,
        val seriesId: Int,
        val knowledgeIds: String,
        val knowledgeIdList: List<Int>,
        val name: String,
        val desc: String,
        val image: String,
        val sort: Int,
        val lessonDuration: Int,
        val noteCount: Int,
        val viewCount: Int,
        val isLastAdd: Int,
        val isBuy: Int,
        val isLock: Int,
        val lockMsg: String,
        val studyStatus: Int,
        val userSeriesLessonId: Int,
        val userPracticelibId: Int,
        val isStudy: Int,
        val studyLastTime: String,
        val studyLessonDuration: Int,
        val lessonIsBuy: Int
    )
}
