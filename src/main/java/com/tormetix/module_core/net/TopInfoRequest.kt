/*
 * Wraps a single series lesson id in an immutable data class.
 */
package com.tormetix.module_core.net

data class TopInfoRequest(
    val seriesLessonId : Int
)
