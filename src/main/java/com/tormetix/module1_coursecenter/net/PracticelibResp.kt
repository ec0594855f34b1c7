/*
 * Immutable response holder pairing an id and a total with a list of nested PracticelibItem
 * entries; only note and value may be null.
 */
package com.tormetix.module1_coursecenter.net

data class PracticelibResp (
    val id: Int,
    val total: Int,
    val list: List<PracticelibItem>
) {
    data class PracticelibItem(
        val id: Int,
        val name: String,
        val desc: String,
        val image: String,
        val type: Int,
        val note: String?,
        val value: String?,
        val createdAt: String
    )
}
