package com.obratec.ting.android.host.pubsub.velralix.model

/**
 * 禁言自己
 */
data class MuteReq(
    val mute: Boolean //主播是否禁言
)
