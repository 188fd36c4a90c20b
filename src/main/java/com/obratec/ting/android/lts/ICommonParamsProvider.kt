package com.obratec.ting.android.lts

import android.content.Context

/**
 * 定义日志SDK所需的公参接口
 */
interface ICommonParamsProvider {
    /**
     * 获取核心公参
     */
    fun getCoreCommonParams(context: Context): Map<String, String>

    /**
     * 检查用户是否已同意隐私协议
     */
    fun isPrivacyPolicyAgreed(context: Context): Boolean
}
