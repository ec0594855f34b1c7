/*
 * Single-field data class holding an ip String; equality compares only that string.
 */
package com.tormetix.module_core.net

data class IPResp(
    val ip: String,
)
