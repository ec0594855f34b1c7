package com.tormetix.module2_cytalia.net

//微信
data class OrderInfoRequestWx(
    val seriesId: Int
)
