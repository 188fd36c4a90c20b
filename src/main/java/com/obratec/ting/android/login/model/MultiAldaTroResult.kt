package com.obratec.ting.android.login.model

/**
 * 多帐号关联结果
 */
data class MultiAldaTroResult(
        val ret: Int = 0,// 关联结果码
        val msg: String = "",// 关联结果信息提示
        val needLogin: Boolean = false
)
