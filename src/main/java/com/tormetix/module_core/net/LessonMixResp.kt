/*
 * Holds a lesson list response as immutable values: a total count alongside a list of lesson
 * records, each with ids, display text, lock and purchase fields, and study progress counters.
 */
package com.tormetix.module_core.net

data class LessonMixResp(
    val total: Int,
    val list: List<Lesson>,
) {
    /**
     * As a data class, its equality, hashing and copy cover every constructor field; flags such as
     * isBuy and isLock are stored as Int rather than Boolean.
     */
    data class Lesson(
        val id: Int,
        val seriesId: Int,
        val phaseId: Int,
        val knowledgeIds: String,
        val knowledgeIdList: List<Int>,
        val name: String,
        val desc: String,
        val image: String,
        val sort: Int,
        val lessonDuration: Int,
        val noteCount: Int,
        val viewCount: Int,
        val isBuy: Int,
        val isLock: Int,
        val lockMsg: String,
        val studyStatus: Int,
        val userSeriesLessonId: Int,
        val isStudy: Int,
        val studyLastTime: String,
        val studyLessonDuration: Int,
        val studyPercent: Int,
        val lessonIsBuy: Int,
        val lessonType: Int,
        val lessonGroupId: Int,
        val lessonGroupUnitId: Int,
        val lessonCount: Int,
        val studyLessonCount: Int,
        val studyLesson2Count: Int,
        val studyLesson1Count: Int,
    )
}
