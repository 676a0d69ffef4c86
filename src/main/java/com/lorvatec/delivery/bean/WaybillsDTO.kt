/*
 * Immutable waybill header; unlike WaybillDetailsDTO it does not implement Serializable.
 */
package com.lorvatec.delivery.bean

data class WaybillsDTO(
    val ID: Int,
    val Node_ID: Int,
    val Status: Int,
    val SupplierOrStoreName: String,
    val SupplierOrStoreID: Int,
    val WaybillNumber: String,
    val FromStroeOrSupplier: Boolean,
)
