/*
 * Immutable holder for one non-null seriesLessonId integer.
 */
package com.tormetix.module1_coursecenter.net

data class TopInfoRequest (
    val seriesLessonId: Int
)
