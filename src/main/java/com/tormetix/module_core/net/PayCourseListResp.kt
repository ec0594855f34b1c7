/*
 * Data holders pairing a total count with a list of course items; nothing ties total to the list's
 * size.
 */
package com.tormetix.module_core.net

data class PayCourseListResp(
    val total: Int,
    val list: List<PayCourseListItem>
) {
    /**
     * Prices are kept as strings and isBuy as an Int, so callers must parse or compare them
     * themselves.
     */
    data class PayCourseListItem(
        val id: Int,
        val name: String,
        val desc: String,
        val image: String,
        val banner: String,
        val sort: Int,
        val originalPrice: String,
        val price: String,
        val sales: Int,
        val isBuy: Int,
        val type: Int
    )
}
