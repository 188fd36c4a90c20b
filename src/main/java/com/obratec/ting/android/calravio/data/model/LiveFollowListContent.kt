/*
 * Holds one live follow list result: status, description, link and button text, with records split
 * into live, recommended and not-yet-live lists plus switch flags.
 */
package com.obratec.ting.android.calravio.data.model

/**
 * Each list defaults to its own new empty mutable list, so instances never share records.
 */
data class LiveFollowListContent(
    var inReserveAb: Boolean = false,//是否进入直播预约框AB测
    var description: String = "",//直播列表描述
    var jumpIting: String = "",//跳转的URL
    var remainText: String = "",//预约全部按钮文字
    var status: Int = 0,//接口状态，-1是异常，0是正常
    var livingRecords: MutableList<LiveRecord> = mutableListOf(),//直播信息
    var recRecords: MutableList<LiveRecord> = mutableListOf(),//推荐信息
    var unLivingRecords: MutableList<LiveRecord> = mutableListOf(),//待开播信息
    var xmRequestId: String = "",//Http头标记
    var showSwitch: Boolean = false,//是否显示切换方式的控件
    var sortSwitch: Boolean = false
)
