/*
 * Holds gift box counts, progress, gift name and an empty-state tip.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * type and giftName have no defaults, so every caller must pass them.
 */
@Keep
data class LiveGiftBoxExData(
    val type: Int,
    val curNum: Int? = 0,
    val totalNum: Int? = 0,
    val progress: Int? = 0,
    val giftName: String,
    val emptyTips: String? = ""
)
