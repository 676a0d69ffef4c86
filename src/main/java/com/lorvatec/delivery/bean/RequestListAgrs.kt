/*
 * Detail entry inside RequestAgrs.Details: ReductionCount, bulk and combo flags, BulkPayMoney.
 */
package com.lorvatec.delivery.bean

class RequestListAgrs(
    val ComId: Int,
    val ReductionCount: Int,
    val ID: Int,
    val HasBulk: Boolean,
    val IsCombo: Boolean,
    val BulkPayMoney: Double
)
