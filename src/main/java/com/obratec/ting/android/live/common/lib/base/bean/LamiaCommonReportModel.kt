package com.obratec.ting.android.live.common.lib.base.bean

import androidx.annotation.Keep

/**
 * 上报内容的通用model
 */
@Keep
data class LamiaCommonReportModel(
    val scene: String,
    val uid: Long,
    val liveId: Long,
    val deviceType: String = "android",
    val event: String
)
