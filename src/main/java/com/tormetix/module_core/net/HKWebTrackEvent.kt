/*
 * Holds one immutable tracking record: an Int flag plus optional nested payloads that all default
 * to null, so callers set only the ones they need. The nested classes each carry a lesson or
 * practice id with per-kind details, and data-class equality compares them field by field.
 */
package com.tormetix.module_core.net

/**
 * Payloads are named arguments with null defaults; nothing here limits how many are set at once.
 */
data class HKWebTrackEvent(
    val isTrail: Int,
    val clickNextLesson: LessonEvent? = null,
    val clickRestudy: LessonEvent? = null,
    val clickReportLesson: LessonEvent? = null,
    val submitQuestion: SubmitQuestionEvent? = null,
    val clickNoteLesson: LessonEvent? = null,
    val clickPracticeLesson: LessonEvent? = null,
    val practiceRecord: PracticeRecord? = null,
    val iseFailed: IseFailedEvent? = null,
    val iseResult: IseResultEvent? = null,
    val startLesson: StartLesson? = null,
    val finishLesson: FinishLesson? = null
) {
    data class LessonEvent(
        val lessonId: Int,
        val lessonName: String
    )
    data class SubmitQuestionEvent(
        val questionId: Int,
        val uncorrectTimes: Int,
        val costTime: Long,
        val lessonId: Int,
        val lessonName: String
    )
    /**
     * The counts are independent fields; nothing here checks that they add up to practiceTotal.
     */
    data class PracticeRecord(
        val practiceId: Int,
        val practiceType: String,
        val practiceTotal: Int,
        val practiceCompleted: Int,
        val practiceIncompleted: Int,
        val practiceCorrect: Int,
        val practiceIncorrect: Int,
        val practiceSpendTime: Long
    )
    data class IseFailedEvent(
        val lessonId: Int,
        val iseContent: String,
        val lessonName: String
    )
    data class IseResultEvent(
        val lessonId: Int,
        val iseContent: String,
        val iseScore: Int,
        val iseIsCorrect: Int,
        val incorrectTimes: Int,
        val lessonName: String
    )

    /**
     * Same fields as LessonEvent and FinishLesson, but a distinct type, so instances never compare
     * equal across these classes.
     */
    data class StartLesson(
        val lessonId: Int,
        val lessonName: String
    )

    data class FinishLesson(
        val lessonId: Int,
        val lessonName: String
    )
}
