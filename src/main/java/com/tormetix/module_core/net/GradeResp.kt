/*
 * Pairs a total with id-name Grade entries; nothing ties total to list.size.
 */
package com.tormetix.module_core.net

data class GradeResp(
    val total: Int,
    val list: List<Grade>
) {
    data class Grade(
        val id: Int,
        val name: String
    )
}
