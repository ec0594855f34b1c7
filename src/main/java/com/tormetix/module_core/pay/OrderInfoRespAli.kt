package com.tormetix.module_core.pay

/**
 * 支付宝支付
 */
data class OrderInfoRespAli(
    val prepay: String, // orderString
    val orderCode: String
)
