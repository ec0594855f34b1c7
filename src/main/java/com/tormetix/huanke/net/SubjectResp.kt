/*
 * Carries a subject list response: a total count plus id–name entries.
 */
package com.tormetix.huanke.net

/** 科目相关数据结构 */
data class SubjectResp(
    val total: Int,
    val list: List<Subject>
) {
    data class Subject(
        val id: Int,
        val name: String
    )
}
