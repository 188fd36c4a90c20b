package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** 删除动态请求 */
@Keep
data class DynamicDeleteRequest(
    @SerializedName("id")
    val id: Long,
)
