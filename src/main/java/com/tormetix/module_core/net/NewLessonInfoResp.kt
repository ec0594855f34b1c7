/*
 * Immutable lesson record: name, host, path with an integer path type, plus grade and subject id
 * lists.
 */
package com.tormetix.module_core.net

data class NewLessonInfoResp(
    val seriesLessonId: Int,
    val name: String,
    val host: String,
    val path: String,
    val pathType: Int,
    val gradeIdList: List<Int>,
    val subjectIdList: List<Int>,
    val seriesId: Int,
    val phaseId: Int
)
