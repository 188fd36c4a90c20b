package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 取消IM邀请请求体
 */
data class CancelImInviteReq(val inviteId: Long)
