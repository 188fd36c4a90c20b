package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 接受IM邀请请求体
 */
data class AcceptImInviteReq(val inviteId: Long)
