/*
 * Tells whether the running app is the live app by comparing its package name with a fixed value,
 * read once and cached.
 */
package com.obratec.ting.android.live.common.lib.utils

import android.content.Context
import com.obratec.ting.android.framework.BaseApplication

/**
 * 轻量级App判断工具类
 * 用于判断当前运行的是否为直播App
 */
object LiveAppChecker {
    
    private var cachedPackageName: String? = null
    
    /**
     * 判断是否为直播App
     * @param context 上下文，可为null（会使用BaseApplication的context）
     * @return true为直播App
     */
    @JvmStatic
    fun isLiveApp(context: Context?): Boolean {
        if (cachedPackageName == null) {
            // The first call fixes the cached value. A null context falls back to the application
            // context.
            cachedPackageName = context?.packageName ?: BaseApplication.getMyApplicationContext().packageName
        }
        return cachedPackageName == "com.obratec.live"
    }
}
