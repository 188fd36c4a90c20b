/*
 * Share poster data kept in vals, where posters is nullable even though it defaults to an empty
 * list.
 */
package com.obratec.ting.android.host.share.model

data class SharePosterInfo(
    // 分享标题
    val shareTitle: String = "",

    // 后台填写的分享来源Id等信息
    val srcInfo: ShareSrcInfo? = null,

    // 封面, 普通分享类型为空
    val posters: List<SharePosterModel>? = mutableListOf(),

    // 是否是内容助力相关的数据, 大于0可以展示分享助力的红点
    val assistMoney: Double = 0.0,

    // 分享到共振的次数
    val shareSelfTrackCount: Long = 0,
)
