/*
 * Bundles four integer ids into one immutable value with generated equality.
 */
package com.tormetix.module_core.net

data class WebSwitchData(
    val gradeId: Int,
    val subjectId: Int,
    val seriesId: Int,
    val phaseId: Int
)
