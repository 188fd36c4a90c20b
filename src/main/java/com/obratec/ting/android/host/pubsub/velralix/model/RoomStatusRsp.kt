package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 拉取当前房间状态
 */
data class RoomStatusRsp(
    val ret: Int, //ErrorCode
    val msg: String, //错误信息
    val roomId: Long, //房间id
    val recordId: Long, //通话记录id
    val status: Int, //房间状态
    val currentTime: Long, //当前时间戳
)
