/*
 * One page of interaction notices as parsed by Gson: server paging counters plus the notices held
 * in data.
 */
package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InteractionNoticeResponse(
    @SerializedName("pageId") val pageId: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("totalSize") val totalSize: Int,
    @SerializedName("data") val data: List<InteractionNoticeItem>
)
