package com.lorvatec.delivery.bean

/**
 * 参数：String falg 判断标识
 */
class CommonScanWaybill (
    val falg: String
    )
