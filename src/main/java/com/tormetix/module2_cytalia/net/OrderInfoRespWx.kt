/*
 * Pairs an order code with a nested value of prepay parameters.
 */
package com.tormetix.module2_cytalia.net

//微信
data class OrderInfoRespWx(
    val prepay: PrePay,
    val orderCode: String
) {
    /**
     * Every field, timestamp included, is a non-null String.
     */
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
