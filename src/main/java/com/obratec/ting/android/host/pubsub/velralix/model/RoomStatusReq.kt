package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 拉取当前房间状态
 */
data class RoomStatusReq(
    val roomId: Long, //用户进入的房间id,没有值传0
    val recordId: Long //用户上次通话的id,第一次直播没有,传0
)
