/*
 * Holds one return-order line item with commodity identity, original and current amounts, and the
 * reduced count. Only BulkPayMoney, temporaryNum and refundPrice are mutable, so screens can
 * change those after creation.
 */
package com.lorvatec.delivery.bean

data class Detail(
    val HasBulk: Boolean,
    val ID: Int,
    val Ord_ID: Int,
    val Com_ID: Int,
    val Count: Int,
    val Price: Double,
    val SumOld: Double,
    val PerUnit: String,
    val Category_ID: Int,
    val Brand: String,
    val MainDiagram: String,
    val SupplierName: String,
    val CommodityName: String,
    val IsCombo: Boolean,
    val BarCode: String,
    val Sum0Old: Double,
    val DiscountOld: Double,
    val CountReduces: Int,
    val RefundAmount: Double,
    val DiscountNow: Double,
    val Sum0Now: Double,
    val SumNow: Double,
    var BulkPayMoney: Double,
    var temporaryNum: Int,
    var refundPrice: Double,
)
