package com.obratec.pubsubsdk.http

import androidx.annotation.Keep

/**
 * 发布订阅登录信息
 */
@Keep
data class LoginResponse(
    var code: Int?,
    var data: List<AddressInfo>?,
    var userId: Long?
)
