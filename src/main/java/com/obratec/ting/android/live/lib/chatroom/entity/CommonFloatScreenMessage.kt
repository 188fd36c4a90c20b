package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

/**
 * 聊天室-浮屏消息
 */
@Keep
data class CommonFloatScreenMessage(
    /**
     * 消息类型
     */
    var type: Int = 0,

    /**
     * 文本内容
     */
    var content: String = "",

    /**
     * 消息有效期限制
     */
    var msgValidityLimit: MsgValidityLimitMessage? = null
)
