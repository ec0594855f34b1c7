/*
 * Immutable holder of nine strings: four report host values, one enriched lesson host, and four
 * user buy series values (status, content, image, banner).
 */
package com.tormetix.module_core.net

data class CommonResp(
    val mathSeriesLessonGroupUnitReportHost:String,
    val mathSeriesLessonGroupReportHost:String,
    val seriesLessonGroupUnitReportHost:String,
    val seriesLessonGroupReportHost:String,
    val h5EnrichedLessonHost:String,
    val userBuySeriesStatus:String,
    val userBuySeriesContent:String,
    val userBuySeriesImage:String,
    val userBuySeriesBanner:String,
)
