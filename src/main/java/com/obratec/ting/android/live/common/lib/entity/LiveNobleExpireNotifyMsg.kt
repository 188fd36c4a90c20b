package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * desc   : 贵族过期提醒
 */
@Keep
data class LiveNobleExpireNotifyMsg(
    var iconUrl: String = "",
    var content: String = "",
    var contentReplace: String = "",
    var buttonText: String = "",
    var itingUrl: String = "",
    var expireType: String = ""
)
