package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 首条弹幕中奖提示
 */
@Keep
@Parcelize
data class CommonFirstCommentAward(
    val prizePicUrl: String? = "",
    val description: String? = "",
    val buttonTitle: String? = "",
    val prizeType: Int = 0,
    // 礼物卡
    val bag: Bag? = null,
    // 表情插槽
    val emoji: Emoji? = null,
    // 经验
    val exp: Exp? = null
) : Parcelable
