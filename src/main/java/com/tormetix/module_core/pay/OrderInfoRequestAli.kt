/*
 * Holds the payment basis id and payment type, both integers, for an order request.
 */
package com.tormetix.module_core.pay

data class OrderInfoRequestAli(
    val id: Int, // 支付依据id
    val type: Int // 支付类型
)
