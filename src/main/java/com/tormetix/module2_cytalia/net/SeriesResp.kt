/*
 * Holds a total count and a list of series, each with pricing, sales, purchase state and study
 * progress.
 */
package com.tormetix.module2_cytalia.net

data class SeriesResp(
    val total: Int,
    val list: List<Series>
) {
    data class Series(
        val id: Int,
        val name: String,
        val image: String,
        val desc: String,
        val lessonCount: Int,
        val lessonDuration: Int,
        val price: String,
        val originalPrice: String,
        val sales: Int,
        val isBuy: Int,
        val buyTime: String,
        val studyLastTime: String,
        val studyLessonCount: Int,
        val studyLessonDuration: Int
    )
}
