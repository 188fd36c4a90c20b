package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 心跳请求体
 */
data class CallHeartbeatReq(
    val roomId: Long? = null,
    val recordId: Long? = null
)
