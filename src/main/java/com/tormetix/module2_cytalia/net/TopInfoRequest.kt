/*
 * Wraps a single seriesLessonId value in a data class.
 */
package com.tormetix.module2_cytalia.net

data class TopInfoRequest(
    val seriesLessonId: Int
)
