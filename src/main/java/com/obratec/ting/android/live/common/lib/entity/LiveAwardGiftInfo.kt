/*
 * Immutable award gift entry; every field has a default, so callers may omit any.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveAwardGiftInfo(
        val awardCoverPath: String? = "",//礼物图标
        val awardDesc: String = "",//礼物描述
        val limited: Boolean = true,//是否有数量限制
        val order: Int = 0,
        val packageItemId: Long = 0
)
