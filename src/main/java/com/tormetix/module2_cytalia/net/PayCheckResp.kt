/*
 * Wraps a single Int status as an immutable response value.
 */
package com.tormetix.module2_cytalia.net

data class PayCheckResp(
    val status: Int
)
