package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 连接心跳回复
 */
data class HeartCallRsp(
    val ret: Int, //ErrorCode
    val msg: String, //错误信息
    val durationUnlimited: Boolean = false, //通话剩余时长是否不限制
    val remainingCallDuration: Long = 0, //剩余通话时长
)
