package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 动态列表响应
 *
 * hasMore = true 表示有下一页。
 * dynamicInfos 对应 JSON 字段名 "dynamicInfos"。
 */
@Keep
data class DynamicListResponse(
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @SerializedName("dynamicInfos")
    val dynamicInfos: List<LamiaDynamicListItem>,
)
