/*
 * Groups an image string, a name and an integer type immutably.
 */
package com.tormetix.module_core.net

data class WebShare(
    val shareImage: String,
    val name: String,
    val type: Int
)
