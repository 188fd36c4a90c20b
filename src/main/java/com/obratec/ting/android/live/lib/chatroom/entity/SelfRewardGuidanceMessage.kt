package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 新手打赏引导消息 实体类
 */
@Keep
@Parcelize
data class SelfRewardGuidanceMessage(

    val tex: String? = "",//消息
    var iting: String? = ""

) : Parcelable
