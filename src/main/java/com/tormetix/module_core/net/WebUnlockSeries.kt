/*
 * Same shape as WebSeries, yet never equal to it, being another type.
 */
package com.tormetix.module_core.net

data class WebUnlockSeries(
    val seriesId: Int
)
