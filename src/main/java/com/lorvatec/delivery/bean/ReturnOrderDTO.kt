/*
 * Holds one return order as an immutable record: identifiers, timestamps kept as strings, status,
 * contact details, a list of Detail and a list of OtherFee, with each of the Sum, Sum0 and
 * Discount amounts given in both an Old and a Now field.
 */
package com.lorvatec.delivery.bean

/**
 * As a data class, equals, hashCode, toString and copy are generated from every constructor
 * property, so adding or removing a field changes all of them.
 */
data class ReturnOrderDTO(
    val ID: Int,
    val ShoAddr_ID: Int,
    val Sho_ID: Int,
    val Emp_ID: Int,
    val EmpNode_ID: Int,
    val Nod_ID: Int,
    val OrderTime: String,
    val AcceptTime: String,
    val OutOfNodeTime: String,
    val ReceiptTime: String,
    val CancelTime: String,
    val Status: Int,
    val OrderNumber: String,
    val SumOld: Double,
    val Emp1Name: String,
    val Emp1Phone: String,
    val EmpNodeName: String,
    val ShopperName: String,
    val ShopperPhone: String,
    val ExactAddress: String,
    val ContactName: String,
    val ContactSex: Boolean,
    val ContacPhone: String,
    val CellName: String,
    val Details: List<Detail>,
    val ReceivingCode: Int,
    val Comment: String,
    val GoodsCount: Int,
    val Sum0Old: Double,
    val DiscountOld: Double,
    val GoodsCountReduces: Int,
    val RefundAmount: Double,
    val DiscountNow: Double,
    val Sum0Now: Double,
    val SumNow: Double,
    val OtherFeeList: List<OtherFee>
)
