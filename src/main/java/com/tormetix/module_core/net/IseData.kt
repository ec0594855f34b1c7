/*
 * Immutable pair of category and content Strings, compared by value.
 */
package com.tormetix.module_core.net

data class IseData(
    val category: String,
    val content: String,
)
