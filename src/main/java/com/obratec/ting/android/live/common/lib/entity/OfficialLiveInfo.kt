package com.obratec.ting.android.live.common.lib.entity

/**
 * 官方直播间信息
 */
data class OfficialLiveInfo(
    var uid: Long = 0,//主播ID
    var avatar: String = "",//直播详情页的头像
    var description: String = "",//直播间介绍
    var followFlag: Boolean = false,//关注状态
    var playbillItingUrl: String = "",//节目单跳转地址
    var remainTime: Long = 0,//节目剩余时长
    var txt: String = "",//主播节目名称
    var logoPic: String = "",
    var nickName: String = "",
    var alive: Boolean = true,
    var welcomeTemplateId: Long,
)
