/*
 * Pairs an id and a total count with a list of items.
 */
package com.tormetix.module2_cytalia.net

data class PracticelibResp(
    val id: Int,
    val total: Int,
    val list: List<PracticelibItem>
){
    data class PracticelibItem(
        val id: Int,
        val name: String,
        val desc: String,
        val image: String,
        val type: Int,
        val note: String?,
        val value: String?,
        val createdAt: String)
}
