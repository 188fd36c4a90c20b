package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 主播拒绝通话回复
 */
data class RejectInviteRsp(
    val ret: Int, //ErrorCode
    val msg: String, //错误信息
)
