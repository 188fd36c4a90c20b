package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 禁言自己回复
 */
data class MuteRsp(
    val ret:Int, //ErrorCode
    val msg:String //错误信息
)
