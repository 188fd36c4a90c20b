/*
 * Fans intimacy chat message holding a biz type, type, timestamp and Data payload, all non-null.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

import androidx.annotation.Keep

@Keep
data class CommonChatFansIntimacyMsg(
    var bizType: Int,
    var data: Data,
    var timestamp: Long,
    var type: Int
)
