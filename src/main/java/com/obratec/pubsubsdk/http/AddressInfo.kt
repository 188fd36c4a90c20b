package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

/**
 * 发布订阅地址信息
 */
@Keep
data class AddressInfo(
    var host: String? = null,
    var port: Int? = null
)
