package com.obratec.ting.android.live.lib.chatroom.entity.system

import androidx.annotation.Keep

/**
 * 主播点击想玩游戏 实体类
 */
@Keep
data class CommonChatWantPlayGameMessage(

    var gameName: String? = "",//游戏名称
    var gameUrl: String? = "",//游戏H5 url
    var text: String? = "",//消息
    var uid: Long? = 0L,//用户id
    var userName: String? = ""//用户名称

)
