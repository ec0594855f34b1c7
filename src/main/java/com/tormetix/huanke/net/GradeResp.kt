/*
 * Carries a grade list response: a total count plus id–name entries.
 */
package com.tormetix.huanke.net

/** 年级相关数据结构 */

data class GradeResp(
    val total: Int,
    val list: List<Grade>
) {
    data class Grade(
        val id: Int,
        val name: String
    )
}
