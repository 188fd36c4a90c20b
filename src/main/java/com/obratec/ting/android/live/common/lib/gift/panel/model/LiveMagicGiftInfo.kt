/*
 * Carries magic-gift state: user and anchor mana amounts, the user's avatar and nickname, the
 * remaining countdown and the prize pool type.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * Defaults when a field is not passed: both mana amounts -1, countdown 0, pool type 1 (ordinary).
 */
@Keep
data class LiveMagicGiftInfo(
    val userManaAmount: Long? = -1,             // 用户魔法值数量
    val anchorManaAmount: Long? = -1,           // 主播被使用魔法值数量
    val avatar: String? = "",                // 用户头像
    val nickname: String? = "",                 // 用户昵称
    val countdown: Long? = 0,                    // 剩余时间
    val giftPoolType: Int? = 1                  // 奖池type，1普通；2高级；3直播间
)
