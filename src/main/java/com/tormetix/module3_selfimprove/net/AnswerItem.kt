/*
 * Carries answer statistics as plain data: totals for the previous and current cycle, plus one
 * record per entry.
 */
package com.tormetix.module3_selfimprove.net

data class AnswerItem(
    val lastCycleInfo: LastCycleInfo,
    val currentCycleInfo: CurrentCycleInfo,
    val list: List<Answer>,
) {
    /**
     * Has the same fields as CurrentCycleInfo but is a separate type, so one can't be passed where
     * the other is expected.
     */
    data class LastCycleInfo(
        val answerCount: Int,
        val answerCompleteCount: Int,
        val answerCorrectCount: Int,
        val answerIncorrectCount: Int,
        val correctPercentage: Int,
    )

    data class CurrentCycleInfo(
        val answerCount: Int,
        val answerCompleteCount: Int,
        val answerCorrectCount: Int,
        val answerIncorrectCount: Int,
        val correctPercentage: Int,
    )

    /**
     * The timestamps stay raw strings and are not parsed here.
     */
    data class Answer(
        val id: Int,
        val practicelibGroupName: List<String>,
        val practicelibName: List<String>,
        val practicelibImage: List<String>,
        val count: Int,
        val completeCount: Int,
        val correctCount: Int,
        val incorrectCount: Int,
        val correctPercentage: Int,
        val createdAt: String,
        val updatedAt: String,
    )
}
