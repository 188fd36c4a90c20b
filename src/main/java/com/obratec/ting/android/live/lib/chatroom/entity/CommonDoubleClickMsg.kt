package com.obratec.ting.android.live.lib.chatroom.entity

import RM.Base.DoubleClickModel
import androidx.annotation.Keep

/**
 * 双击评论消息
 */
@Keep
data class CommonDoubleClickMsg(
    val clicks: MutableList<DoubleClickModel>
)
