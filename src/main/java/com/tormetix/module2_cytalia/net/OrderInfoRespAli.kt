package com.tormetix.module2_cytalia.net

//支付宝
data class OrderInfoRespAli(
    val prepay: String,
    val orderCode: String
)
