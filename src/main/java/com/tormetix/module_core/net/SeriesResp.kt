/*
 * Models a response with a total count and a list of series entries.
 */
package com.tormetix.module_core.net

data class SeriesResp(
    val total: Int,
    val list: List<Series>,
) {

    data class Series(
        val id: Int,
        val isBuy: Int,
    )

}
