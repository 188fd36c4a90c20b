package com.obratec.ting.android.loginservice.model

import androidx.annotation.Keep

/**
 * @Desc: 存储校验到的结果信息
 */
@Keep
data class VerifyResult(
    val type: String,
    val alerts: List<String>?,
)
