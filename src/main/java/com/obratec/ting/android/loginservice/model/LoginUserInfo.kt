package com.obratec.ting.android.loginservice.model

import androidx.annotation.Keep

/**
 * @Desc: 用户登录信息
 */
@Keep
data class LoginUserInfo(
    val nickname: String?,
    val mobile: String?,
)
