/*
 * Has the same two integer fields as OrderInfoRequestAli: payment basis id and payment type.
 */
package com.tormetix.module_core.pay

data class OrderInfoRequestWx(
    val id: Int, // 支付依据id
    val type: Int // 支付类型
)
