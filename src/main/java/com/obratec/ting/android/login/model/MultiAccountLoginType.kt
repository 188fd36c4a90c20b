package com.obratec.ting.android.login.model

/**
 * 多帐号登录类型信息
 */
data class MultiAccountLoginType @JvmOverloads constructor(
        val cnName: String?, // 登录类型描述(中文)
        val typeName: String? // 登录类型
)
