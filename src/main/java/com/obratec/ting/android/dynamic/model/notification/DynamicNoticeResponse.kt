package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem

/**
 * 动态通知列表响应
 */
@Keep
data class DynamicNoticeResponse(
    @SerializedName("pageId") val pageId: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("totalSize") val totalSize: Int,
    @SerializedName("data") val data: List<LamiaDynamicListItem>? = ArrayList(),
)
