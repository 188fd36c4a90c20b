package com.obratec.ting.android.host.model.share

/**
 * 分享数据。
 */
data class MCShareData(
    val id: Long = 0L,
    val type: Int,
    val picUrl: String,
    val title: String,
    val subTitle: String
)
