/*
 * Immutable value bundling a series lesson id, exercise id and answer URL.
 */
package com.tormetix.module_core.net

data class ExerciseReq(
    val seriesLessonId:Int,
    val exerciseId:Int,
    val answerUrl:String,
)
