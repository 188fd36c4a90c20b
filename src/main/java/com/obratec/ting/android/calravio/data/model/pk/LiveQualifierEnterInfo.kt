package com.obratec.ting.android.calravio.data.model.pk

import androidx.annotation.Keep

/**
 * PK需求 资格赛排位进出场文案
 */
@Keep
data class LiveQualifierEnterInfo(
    val anchorId: Long, // 主播
    val hostTitle: String? = "", // 主播名称文字(主播名称区域左图标)
    val subtitle: String? = "" //  进场内容文字(主播名称区域右侧文案)
)
