/*
 * Immutable record of one named fee: old and now sums and discounts, plus RefundAmount.
 */
package com.lorvatec.delivery.bean

data class OtherFee(
    val ID: Int,
    val Cal_ID: Int,
    val Name: String,
    val SumOld: Double,
    val Sum0Old: Double,
    val DiscountOld: Double,
    val RefundAmount: Double,
    val DiscountNow: Double,
    val Sum0Now: Double,
    val SumNow: Double
)
