/*
 * Immutable value pairing an event string with an answer string.
 */
package com.tormetix.module_core.net

data class AiAnswer(
    val event:String,
    val  answer:String
)
