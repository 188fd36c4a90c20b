package com.obratec.ting.android.live.lib.chatroom.entity.system

import androidx.annotation.Keep

/**
 * 新用户进场
 */
@Keep
data class CommonChatNewUserImMessage(

    var uid: Long? = 0L,//用户id
    var avatar: String? = "",//头像
    var nickname: String? = "",//用户名称
    var text: String? = "",//消息
    var floatSeconds: Int = 0,//悬浮时间(秒)

)
