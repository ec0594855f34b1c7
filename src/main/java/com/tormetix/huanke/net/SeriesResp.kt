/*
 * Carries a series list response: a total count plus entries with pricing, sales and the user's
 * study progress in that series.
 */
package com.tormetix.huanke.net

data class SeriesResp(
    val total: Int,
    val list: List<Series>
) {
    /**
     * Prices stay strings and isBuy is an Int rather than a Boolean, so callers must parse or
     * compare them as given.
     */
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
        val buyTime: String, // 购买时间
        /** 学习这个系列的最近时间*/
        val studyLastTime: String,
        /** 学过几节课 */
        val studyLessonCount: Int,
        /** 学过这个系列的时间 */
        val studyLessonDuration: Int
    )
}
