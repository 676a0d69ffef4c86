/*
 * Item with mutable count and realCount; price, name and id stay fixed.
 */
package com.lorvatec.delivery.bean

class ReturnOrderBean(
    var count: Int,
    var realCount: Int,
    val price: Double,
    val name: String,
    val id: Int,
)
