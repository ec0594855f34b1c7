/*
 * Holds a single order code string, the only field this request carries.
 */
package com.tormetix.module_core.pay

data class PayCheckReq(
    val orderCode: String
)
