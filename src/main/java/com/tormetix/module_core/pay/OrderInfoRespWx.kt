/*
 * Pairs an order code with a nested PrePay object whose seven fields, timestamp included, are all
 * Strings.
 */
package com.tormetix.module_core.pay

/**
 * 微信支付
 */
data class OrderInfoRespWx(
    val prepay: PrePay,
    val orderCode: String
) {
    data class PrePay(
        val appid: String,
        val partnerid: String,
        val prepayid: String,
        val packageData: String,
        val noncestr: String,
        val timestamp: String,
        val sign: String
    )
}
