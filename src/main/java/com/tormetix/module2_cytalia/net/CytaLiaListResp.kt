/*
 * Holds one response as three lists of nested data classes (trials, series and study entries) and
 * has no logic of its own. Each study entry can point to a single lesson, a group lesson or
 * neither, since both references are nullable. As data classes, all these types get value
 * equality, hashCode, toString and copy from their declared fields.
 */
package com.tormetix.module2_cytalia.net

/**
 *   studyCenter列表请求响应数据封装
 */
data class CytaLiaListResp(
    val trialList: List<Trial>,
    val seriesList: List<Series>,
    val studyList: List<Study>
) {
    /**
     * firstUnlockTime and lastUnlockTime are the only nullable fields here, so callers must handle
     * them being absent; every list and other string is non-null.
     */
    data class Trial(
        val id: Int,
        val userSeriesOrderId: Int,
        val name: String,
        val desc: String,
        val image: String,
        val createdAt: String,
        val gradeIdList: List<Int>,
        val gradeNameList: List<String>,
        val subjectIdList: List<Int>,
        val subjectNameList: List<String>,
        val buyTime: String,
        val firstUnlockTime: String?,
        val lastUnlockTime: String?,
        val status: Int
    )

    /**
     * Lesson count and studied-lesson count are separate Ints that nothing here keeps consistent,
     * and studyLastTime is the only nullable field.
     */
    data class Series(
        val id: Int,
        val name: String,
        val desc: String,
        val image: String,
        val createdAt: String,
        val gradeIdList: List<Int>,
        val gradeNameList: List<String>,
        val subjectIdList: List<Int>,
        val subjectNameList: List<String>,
        val lessonCount: Int,
        val studyLessonCount: Int,
        val studyStatus: Int,
        val buyStatus: Int,
        val buyTime: String,
        val studyLastTime: String?
    )

    /**
     * Keyed by grade and subject ids with their names; studyLastTime is non-null here though
     * nullable in Series.
     */
    data class Study(
        val gradeId: Int,
        val gradeName: String,
        val subjectId: Int,
        val subjectName: String,
        val isStudy: Int,
        val studyLastTime: String,
        val type: Int,
        val seriesLesson: SeriesLesson?,
        val seriesGroupLesson: SeriesGroupLesson?
    ) {
        /**
         * Every field is non-null, including the parallel set of next-prefixed ids, flags and
         * messages.
         */
        data class SeriesLesson(
            val seriesId: Int,
            val seriesName: String,
            val seriesImage: String,
            val id: Int,
            val lessonGroupId: Int,
            val lessonGroupUnitId: Int,
            val name: String,
            val image: String,
            val pathType: Int,
            val type: Int,
            val isBuy: Int,
            val buyStatus: Int,
            val buyLessonIds: List<Int>,
            val lessonIsBuy: Int,
            val isLock: Int,
            val lockMsg: String,
            val unlockTime: String,
            val isNextLesson: Int,
            val nextLessonId: Int,
            val nextLessonGroupId: Int,
            val nextLessonGroupUnitId: Int,
            val nextPathType: Int,
            val nextType: Int,
            val nextLessonIsBuy: Int,
            val nextIsLock: Int,
            val nextLockMsg: String,
            val nextUnlockTime: String
        )

        /**
         * All eight fields are non-null; userSeriesOrderId shares its name with the field in
         * Trial, but nothing here links them.
         */
        data class SeriesGroupLesson(
            val seriesGroupId: Int,
            val userSeriesOrderId: Int,
            val seriesGroupName: String,
            val seriesGroupImage: String,
            val type: Int,
            val id: Int,
            val name: String,
            val image: String
        )
    }
}
