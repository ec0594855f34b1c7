/*
 * Holds a single integer status, and no meaning for its values is defined here.
 */
package com.tormetix.module_core.pay

data class PayCheckResp(
    val status: Int
)
