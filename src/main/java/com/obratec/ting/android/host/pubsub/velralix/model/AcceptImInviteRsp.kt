package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 接受IM邀请响应体
 */
data class AcceptImInviteRsp(
    val ret: Int,
    val msg: String,
    val roomId: Long = 0,
    val recordId: Long = 0
)
