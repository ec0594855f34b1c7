/*
 * Holds one lesson's details as flat fields: ids, name, host, path, video, knowledge ids, study
 * timing and status, and next-lesson information.
 */
package com.tormetix.module_core.net

data class TopLessonInfoResp (

    val userSeriesLessonId : Int,
    val seriesId           : Int,
    val seriesLessonId     : Int,
    val name               : String,
    val isBuy              : Int,
    val host               : String,
    val path               : String,
    val video              : String,
    val knowledgeIds       : String,
    val studyLastTime      : String,
    val studyLessonDuration :Int,
    val lastStudyDuration  : Int,
    val studyStatus        : Int,
    val userPracticelibId  : Int,
    val isNextLesson       : Int,
    val nextLessonId       : Int,
    val lessonIsBuy        : Int,
    val nextLessonIsBuy    : Int,
    val nextPathType       : Int

)
