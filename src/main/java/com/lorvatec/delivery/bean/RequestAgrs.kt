/*
 * Pairs an OrderId with a nullable list of RequestListAgrs entries.
 */
package com.lorvatec.delivery.bean

class RequestAgrs(
    val OrderId: Int,
    val Details:List<RequestListAgrs>?,
)
