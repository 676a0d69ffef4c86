/*
 * Immutable per-commodity record with waybill, expected and actual cover counts; it implements
 * Serializable, so every field type must be serializable too.
 */
package com.lorvatec.delivery.bean

import java.io.Serializable

data class WaybillDetailsDTO(
    val ID: Int,
    val Com_ID: Int,
    val CommodityName: String,
    val ActualCoverCount: Int,
    val BarCode: String,
    val PerUnit: String,
    val ShelfLife: Int,
    val WaybillCount: Int,
    val ExpectedCoverCount: Int,
    val FromStroeOrSupplier: Boolean,
    val ProductionDate: String

):Serializable
