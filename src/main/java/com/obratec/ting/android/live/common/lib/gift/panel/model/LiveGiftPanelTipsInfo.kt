package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * 描述: 礼物页面顶部tips礼物
 */
@Keep
data class LiveGiftPanelTipsInfo(
    val type: Int = -1,
    val info: String? = "",
    val textColor: String? = ""
)
