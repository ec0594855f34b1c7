/*
 * Immutable pair of a seriesLessonId and an exerciseId, both integers.
 */
package com.tormetix.module_core.net

data class WebIseData(val seriesLessonId: Int, val exerciseId: Int)
