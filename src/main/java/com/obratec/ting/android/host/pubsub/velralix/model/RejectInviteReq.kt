package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 主播拒绝通话请求
 */
data class RejectInviteReq(
    val reason: String?, //拒绝理由
)
