/*
 * Holds one user's mic request together with its status.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUser
import com.obratec.ting.android.live.lib.chatroom.entity.ReqMicStatus

/**
 * Only reqMicStatus can be reassigned; the requesting user stays fixed.
 */
data class CommonReqMicMsg(
    val reqMicUser: CommonChatUser,
    var reqMicStatus: ReqMicStatus,
)
