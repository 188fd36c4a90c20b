/*
 * Activity business message whose nullable type is meant to be compared with the companion
 * constants, which run from 1 to 5.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system

/**
 * 活动业务消息
 */
data class CommonBusinessMsg(
    //1: 锦鲤福袋活动，2：投票活动，3：官家推荐投票活动
    val type: Int?,
) {
    /**
     * The constants are compile-time Int values, so they can be used directly in when branches on
     * type.
     */
    companion object {
        //活动类型
        const val BUSINESS_TYPE_LUCKY_BAG = 1
        //活动跳转
        const val TYPE_VOTE = 2
        const val TYPE_OFFICIAL_VOTE = 3
        const val TYPE_HEAVENLY_RED_PACKET = 4
        const val TYPE_AI_SETTING = 5
    }
}
