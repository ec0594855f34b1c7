/*
 * Three integers, userSeriesReportId, type and subjectId, none nullable or defaulted.
 */
package com.tormetix.module_core.net

data class WebReport(val userSeriesReportId: Int,
                     val type: Int,
                     val subjectId: Int)
