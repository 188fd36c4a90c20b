package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 取消IM邀请响应体
 */
data class CancelImInviteRsp(
    val ret: Int,
    val msg: String
)
