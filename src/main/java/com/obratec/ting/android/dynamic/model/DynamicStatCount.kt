package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 动态统计数字
 */
@Keep
data class DynamicStatCount(
    @SerializedName("commentCount") val commentCount: Int,
    @SerializedName("praiseCount")  val praiseCount: Int,
)
