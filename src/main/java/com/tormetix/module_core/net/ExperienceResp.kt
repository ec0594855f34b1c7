/*
 * Immutable data holder pairing a count with nested Experience records.
 */
package com.tormetix.module_core.net

data class ExperienceResp(
    val total: Int,
    val list: List<Experience>
) {
    /**
     * Grade and subject ids are Int lists; isBuySeries is an Int, not a Boolean.
     */
    data class Experience(
        val id: Int,
        val userSeriesOrderId: Int,
        val gradeIdList: List<Int>,
        val subjectIdList: List<Int>,
        val name: String,
        val desc: String,
        val image: String,
        val sort: Int,
        val createdAt: String,
        val buyTime: String,
        val buyTimestamp: Int,
        val isBuySeries: Int
    )
}
