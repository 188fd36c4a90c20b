package com.cloud.lts.datainit

import android.content.Context

/**
 * @description 全局信息实体类
 */
data class GlobalInfo(
    var requestFailCount: Int = 0,//请求失败次数
    var lastSendTimestamp: Long = 0,//发起请求的时间戳
    var failedLockedCount: Int = 0,

    var globalContext: Context? = null,
    val isAnalyticsEnabled: Boolean = true,

    var appVer: String = ""
)
