package com.obratec.ting.android.live.hall.entity

/**
 * 场景玩法配置
 */
data class PlayConfigModel(
    var oneToOneEnabled: Boolean
)
