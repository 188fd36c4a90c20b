/*
 * Mutable holder of birthday activity data. The companion names the status codes, and
 * BirthDayStatus marks ints limited to them.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.IntDef

/**
 * 生日相关信息
 */
class CommonBirthInfoMessage(
    /*活动剩余时间*/
    var remainTime: Long = 0,
    /*生日状态 1进行中，2是未摇奖，3是免费节目结束*/
    var status: Int = 0,
    /*生日摇奖页网址*/
    var itingUrl: String = "",
    /*本次摇奖人在用户摇奖中的顺序*/
    var lotteryOrder: Int = 0,
    /*庆生类型1进行中 2生日类 3结束*/
    var celebrationType: Int = 0
) {
    /**
     * Constants match the three status codes, 1 to 3.
     */
    companion object {
        /*进行中*/
        const val STATUS_BIRTHDAY_ING = 1

        /*尚未开启摇奖功能*/
        const val STATUS_BIRTHDAY_OPEN = 2

        /*生日免费节目结束*/
        const val STATUS_BIRTHDAY_NONE = 3

    }

    /**
     * SOURCE retention keeps this only for compile-time checks, and status itself isn't annotated,
     * so any int is accepted.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(STATUS_BIRTHDAY_ING, STATUS_BIRTHDAY_OPEN, STATUS_BIRTHDAY_NONE)
    annotation class BirthDayStatus

}
