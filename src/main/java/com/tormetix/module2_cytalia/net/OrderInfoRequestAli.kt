package com.tormetix.module2_cytalia.net

//支付宝
data class OrderInfoRequestAli(
    val seriesId: Int
)
