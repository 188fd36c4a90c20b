package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * 主播AI音成禁用
 */
@Keep
data class LiveAiSoundPenalty(
    val voice: Int,
    val remainder: Int,
    val status: Int,
    val icon: String
)
