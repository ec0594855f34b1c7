/*
 * Holds one lesson's ids, media location, study progress and next-lesson reference as an immutable
 * value.
 */
package com.tormetix.module1_coursecenter.net

/**
 * All fields are non-null; isBuy and isNextLesson are Ints, not Booleans.
 */
data class TopLessonInfoResp(
    val userSeriesLessonId: Int,
    val seriesLessonId: Int,
    val name: String,
    val isBuy: Int,
    val host: String,
    val path: String,
    val video: String,
    val knowledgeIds: String,
    val studyLastTime: String,
    val studyLessonDuration: Int,
    val lastStudyDuration: Int,
    val studyStatus: Int,
    val userPracticelibId: Int,
    val isNextLesson: Int,
    val nextLessonId: Int
)
