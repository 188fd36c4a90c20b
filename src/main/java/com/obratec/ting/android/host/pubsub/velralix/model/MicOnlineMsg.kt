package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 直播期间拉取麦上人员信息
 */
data class MicOnlineMsg(
    val roomId: Long, //房间id
    val userSessions: List<UserSession> //麦上用户信息
)
