/*
 * Plain data holders laid out like the JSON sample above: a running count of incorrect answers,
 * statistics for the previous and current cycle, and one statistics entry per practice library;
 * they hold no logic.
 */
package com.tormetix.module3_selfimprove.net

//{
//    "lastCycleInfo": {
//        "count": 0,
//        "correctCount": 0,
//        "incorrectCount": 0,
//        "correctPercentage": 0
//    },
//    "currentCycleInfo": {
//        "count": 0,
//        "correctCount": 0,
//        "incorrectCount": 0,
//        "correctPercentage": 0
//    },
//    "incorrectTotal": 0,
//    "list": []
//}
data class AnswerWeekItem(
    val incorrectTotal: Int,
    val lastCycleInfo: LastCycleInfo,
    val currentCycleInfo: CurrentCycleInfo,
    val list: List<Answer>
) {
    /**
     * Statistics for the previous cycle, with the percentage kept as a whole number.
     */
    data class LastCycleInfo(
        val count: Int,
        val correctCount: Int,
        val incorrectCount: Int,
        val correctPercentage: Int
    )


    /**
     * Has the same fields as LastCycleInfo but is a separate type, so the two cannot be swapped
     * for each other without conversion.
     */
    data class CurrentCycleInfo(
        val count: Int,
        val correctCount: Int,
        val incorrectCount: Int,
        val correctPercentage: Int
    )

    /**
     * Per-library statistics, identified by id together with a version.
     */
    data class Answer(
        val practicelibId: Int,
        val practicelibName: String,
        val practicelibImage: String,
        val version: Int,
        val count: Int,
        val correctCount: Int,
        val incorrectCount: Int,
        val correctPercentage: Int
    )

}
