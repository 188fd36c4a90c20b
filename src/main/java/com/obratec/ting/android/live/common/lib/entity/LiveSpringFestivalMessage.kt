package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveSpringFestivalMessage(
    /** 1:进度条(没有丝袋)
     * 2:开始获取丝袋
     * 3:丝袋存入进度条
     * 4:妖兽获取丝袋
     * 5:开始下红包雨 */
    val status: Int,
    val event: String? = "",

    val templateMap: LiveTemplateMap? = null,
    /** 探囊取物奖-红包-类型 1：随机红包(聚合红包) 2：指定用户红包 3：下次至尊红包冲抵金额 */
    val packetType: Int? = 0,
    /** 探囊取物奖-红包-id */
    val packetId: Long? = 0,
    /** 探囊取物奖-红包-剩余时间*/
    val packetRemainTime: Long? = 0,
    /** 探囊取物奖-房间类型 1：普通房间（兔小巢、电台等） 2：内容直播 3：个人直播间 */
    val roomType: Int? = 0,
    /** 探囊取物奖-天降活动-活动状态 1：未开始活动  2：初次进入房间 3：活动开始，展示状态随人数浮动 4：活动结束，展示所有人奖励 5：活动结束后再次进入房间*/
    val activityType: Int? = 1,
    /** 探囊取物奖-天降活动-每人最多获奖次数 */
    val activityTime: Int? = 0,
    /** 探囊取物奖-丝袋宝箱-剩余时间 */
    val activityRemainTime: Long? = 0,
    /** 探囊取物奖-红包雨的页面地址 */
    val packetRainUrl: String? = "",
    /** 丝袋宝箱-妖兽当前血量 */
    val currentHP: Long? = 0,
    /** 丝袋宝箱-妖兽的最大血量*/
    val totalHP: Long? = 0,
    /** 丝袋宝箱-妖兽攻击目标的id*/
    val targetGiftId: Long? = 0,
    /** 妖兽的名字*/
    val petName: String? = "",
    /** 妖兽的图片url*/
    val petIcon: String? = "",
    val beatTmpId: Long? = 0,
)
