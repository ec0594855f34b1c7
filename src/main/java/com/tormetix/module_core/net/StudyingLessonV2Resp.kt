/*
 * Carries five integer ids as one immutable value with structural equality.
 */
package com.tormetix.module_core.net

data class StudyingLessonV2Resp(val seriesId : Int, val phaseId : Int, val lessonId  :Int, val gradeId : Int, val subjectId : Int)
