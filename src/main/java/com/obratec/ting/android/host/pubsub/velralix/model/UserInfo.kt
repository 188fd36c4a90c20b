package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 用户信息
 */
data class UserInfo(
    val userId: Long, //用户id
    val nickName: String, //用户昵称
)
