package com.obratec.ting.android.live.common.lib.manager

import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew

/**
 * 登录状态变更监听
 */
interface LoginChangeListener {
    /**
     * 用户登录
     */
    fun onLogin(model: LoginInfoModelNew?)

    /**
     * 账号切换
     */
    fun onAccountSwitch(olderUser: LoginInfoModelNew?)
}
