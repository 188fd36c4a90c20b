/*
 * Immutable data for a "more live" bubble: only type and avatar are required, title defaults to
 * "更多直播", colors and the jump address default to empty strings, and both rec fields default to
 * zero.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveMoreLiveNotifyMsg(
    val type: Int,                   //气泡展示类型
    val avatar: String?,             //气泡中用户头像
    val title: String = "更多直播",  //气泡提示语
    val textColor: String = "",      //气泡提示语颜色
    val bgColor: String = "",        //气泡背景的颜色
    val iting: String = "",          //气泡跳转地址
    val recRoomId: Long = 0,
    val recBizType: Int = 0
) {
    /**
     * Constants 0 through 3; this class never compares type against them itself.
     */
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_LIVING = 1
        const val TYPE_RED_PACKET = 2
        const val TYPE_LUCKY_BAG = 3
    }
}
