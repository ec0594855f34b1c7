/*
 * Carries seven lesson fields, integer ids plus video and name strings, immutably.
 */
package com.tormetix.module_core.net

data class WebTrail(
    val lessonType: Int,
    val seriesGroupId: Int,
    val seriesLessonId: Int,
    val videoUrl: String,
    val name: String,
    val lastStudyDuration: Int,
    val userSeriesOrderId: Int
)
