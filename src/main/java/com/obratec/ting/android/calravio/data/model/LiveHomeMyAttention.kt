/*
 * Mutable holder for the followed-anchors block on the live home page. Every field has a default,
 * so an instance can be built with no arguments and filled field by field. status is meant to hold
 * one of the codes in the companion object.
 */
package com.obratec.ting.android.calravio.data.model

data class LiveHomeMyAttention(
    var inReserveAb: Boolean = false,  //是否展示我的追踪预约a或b方案
    var action: String = "",
    var livingCount: Int = 0,
    var livingRecords: MutableList<LiveRecord> = ArrayList(),
    var name: String = "",
    var status: Int = 0,
    var time: String = "",
    var title: String = "",
    var xmRequestId: String = ""
) {

    /**
     * Codes 1 to 6 for status; the constructor default of 0 matches none of them.
     */
    companion object {
        public const val STATUS_NOT_LOGIN = 1//未登录
        public const val STATUS_NO_ATTENTION = 2//无关注
        public const val STATUS_NO_OPEN_LIVE = 3//全部没有开播
        public const val STATUS_SOMEONE_IN_LIVING = 4//有关注人正在直播中
        public const val STATUS_SOMEONE_HAVE_RESERVE = 5//有关注人已预约
        public const val STATUS_SOMEONE_LIVE_END = 6//直播结束
    }
}
