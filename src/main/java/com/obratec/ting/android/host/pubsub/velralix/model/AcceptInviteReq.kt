package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 接受邀请请求体
 * @param sourceAppId 邀请来源应用ID
 * @param sourceRoomId 邀请来源房间ID
 */
data class AcceptInviteReq(
    val sourceAppId: Int,
    val sourceRoomId: Long
)
