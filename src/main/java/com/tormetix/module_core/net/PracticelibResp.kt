/*
 * Models a response with an id, a total count and a list of practice items.
 */
package com.tormetix.module_core.net

data class PracticelibResp(
    val id: Int,
    val total: Int,
    val list: List<PracticelibItem>,
) {

    data class PracticelibItem(
        val id: Int,
        val name: String,
        val desc: String,
        val image: String,
        val type: Int,
        val note: String?,
        val value: String?,
        val createdAt: String,
    )
}
