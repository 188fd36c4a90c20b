package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 主播拒绝通话响应
 */
data class RefuseSingalMsg(
    val roomId: Long, //房间id
    val recordId: Long, //直播记录id
    val reason: String //拒绝理由
)
