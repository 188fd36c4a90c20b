package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 接受邀请响应体
 */
data class AcceptInviteRsp(
    val ret: Int,
    val msg: String
)
