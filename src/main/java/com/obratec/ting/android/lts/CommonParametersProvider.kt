/*
 * Holds one registered ICommonParamsProvider and hands out its common log parameters only when
 * that provider says the privacy policy is agreed. With no provider or no consent, callers get an
 * empty map.
 */
package com.obratec.ting.android.lts

import android.content.Context

/**
 * 提供日志公参的统一入口
 */
object CommonParametersProvider {

    /**
     * Volatile so a provider set on one thread is seen by reading threads; each setParamsProvider
     * call replaces the previous one.
     */
    @Volatile
    private var paramsProvider: ICommonParamsProvider? = null

    /**
     * 注册公参提供器实现
     */
    @JvmStatic
    fun setParamsProvider(provider: ICommonParamsProvider) {
        this.paramsProvider = provider
    }

    /**
     * 获取公参，并进行隐私合规检查
     */
    fun getCoreCommonParams(context: Context): Map<String, String> {
        // 如果没有注册，返回空Map
        val provider = paramsProvider ?: return emptyMap()

        // 检查用户是否同意隐私协议
        if (!provider.isPrivacyPolicyAgreed(context)) {
            return emptyMap()
        }

        // 获取实际公参
        return provider.getCoreCommonParams(context)
    }
}
