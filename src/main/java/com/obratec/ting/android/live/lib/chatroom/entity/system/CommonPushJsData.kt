/*
 * Mutable holder pairing raw JS message text, null by default, with a pendant id defaulting to 0.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

class CommonPushJsData {
    var data //底层js原始消息,由子层业务自己去处理
            : String? = null
    var pendantId: Long? = 0L//挂件ID
}
