package com.obratec.ting.android.login.model

/**
 * 关联的手机帐号信息
 */
data class MultiAccountInfo(
        val ret: Int = 0, // 接口调用结果
        val msg: String = "", // 接口结果信息提示
        val canCombine: Boolean = false, // 是否可关联
        val combineKey: String = "",
        val mobile: String = "",
        val cipherMobile: String = "",
        val multiAldaTroAccountInfos: List<MultiAldaTroAccountInfo>?
)
