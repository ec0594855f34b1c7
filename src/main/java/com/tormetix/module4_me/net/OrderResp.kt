/*
 * Response for getUserOrder: a total count plus the Order entries for the requested page.
 */
package com.tormetix.module4_me.net

data class OrderResp(val total: Int, val list: List<Order>) {

    /**
     * paymentTime is the only nullable field, so code reading it must handle null.
     */
    data class Order(
        val id: Int,
        val seriesId: Int,
        val seriesName: String,
        val seriesImage: String,
        val seriesPrice: Double,
        val orderCode: String,
        val paymentCode: String,
        val paymentPrice: Double,
        val paymentType: Int,
        val paymentTime: String?,
        val status: Int,
        val completeTime: String,
        val createdAt: String
    )
}
