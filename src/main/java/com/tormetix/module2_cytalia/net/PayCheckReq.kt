/*
 * Wraps a single order code as an immutable request value.
 */
package com.tormetix.module2_cytalia.net

data class PayCheckReq (
    val orderCode : String
)
