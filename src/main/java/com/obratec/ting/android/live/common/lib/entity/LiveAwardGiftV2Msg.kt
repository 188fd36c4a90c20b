/*
 * Award message with display text, duration, tab id and a gift list defaulting to null.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveAwardGiftV2Msg(
        val iting: String? = "",
        val duration: Int = 0,//停留在界面上的时间
        val title: String? = "",
        val subTitle: String? = "",//描述
        val tabId: Int = 0,
        val awardInfoList: List<LiveAwardGiftInfo>? = null
)
