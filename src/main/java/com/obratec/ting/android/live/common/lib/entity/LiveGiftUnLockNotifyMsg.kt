package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

/**
 * 解锁礼物消息
 */
@Keep
data class LiveGiftUnLockNotifyMsg(
    val giftId: Int
)
