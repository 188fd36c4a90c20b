package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 关注通知响应
 */
@Keep
data class FansNoticeResponse(
    @SerializedName("pageId") val pageId: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("totalSize") val totalSize: Int,
    @SerializedName("data") val data: List<FansNoticeItem>,
)
