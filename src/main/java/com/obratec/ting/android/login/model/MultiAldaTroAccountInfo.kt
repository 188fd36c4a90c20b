package com.obratec.ting.android.login.model

/**
 * 多帐号关联信息
 */
data class MultiAldaTroAccountInfo @JvmOverloads constructor(
        val uid: Long, // 手机号对应的用户 id
        val nickname: String, // 昵称
        val avatar: String, // 头像地址
        /** 是否可关联 */
        val combine: Boolean,
        /** 是否登录后的帐号 */
        val loginUid: Boolean,
        val haveAssets: Boolean,
        val multiAccountLoginTypes: List<MultiAccountLoginType>?
)
