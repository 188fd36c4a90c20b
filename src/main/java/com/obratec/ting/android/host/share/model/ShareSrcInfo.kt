/*
 * Source details for a share: title, cover, subtitle, type codes and id.
 */
package com.obratec.ting.android.host.share.model

data class ShareSrcInfo(
    val title: String = "",
    val coverPath: String = "",
    val subTitle: String = "",
    val srcType: Int = 0,
    val subType: Int = 0,
    val srcId: Int = 0
)
