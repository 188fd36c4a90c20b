package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

/**
 * 聊天室-热聊话题消息
 */
@Keep
data class CommonChatHotTopicMessage(
    val txt: String? = null,
    val tagId: Long? = 0
)
