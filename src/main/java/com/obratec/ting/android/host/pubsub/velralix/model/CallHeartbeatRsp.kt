package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 心跳响应体
 */
data class CallHeartbeatRsp(
    val ret: Int,
    val msg: String,
    val serverTime: Long = 0
)
