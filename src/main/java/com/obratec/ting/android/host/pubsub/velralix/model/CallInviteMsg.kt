package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 邀请通话消息
 */
data class CallInviteMsg(
    val mainMessage: String,
    val tipMessage: String,
    val timeoutSeconds: Long,
    val senderId: Long,
    val anchorId: Long
)
