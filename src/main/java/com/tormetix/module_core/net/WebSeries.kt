/*
 * Wraps a single integer series id in an immutable data class.
 */
package com.tormetix.module_core.net

data class WebSeries(
    val seriesId: Int
)
