/*
 * Immutable response holder carrying a total count and a list of Series, each with string prices,
 * sales, and lesson count and duration figures.
 */
package com.tormetix.module1_coursecenter.net

data class SeriesResp(
    val total: Int,
    val list: List<Series>
) {
    /**
     * No Series field is nullable, so every property must be supplied when it is constructed.
     */
    data class Series(
        val id: Int,
        val name: String,
        val image: String,
        val desc: String,
        val lessonCount: Int, //课程数量
        val lessonDuration: Int, //课程总时长
        val price: String,
        val originalPrice: String,
        val sales: Int,
        val isBuy: Int,
        val buyTime: String,
        val studyLastTime: String,
        val studyLessonCount: Int, //学习进度 -课程数量
        val studyLessonDuration: Int //学习进度 -课程总时长
    )
}
