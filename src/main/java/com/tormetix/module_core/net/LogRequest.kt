/*
 * Pairs an integer log type with a string value, nothing more.
 */
package com.tormetix.module_core.net

data class LogRequest(
    val type: Int,
    val value: String,
)
