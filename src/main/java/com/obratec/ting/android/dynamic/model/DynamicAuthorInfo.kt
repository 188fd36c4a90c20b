package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 动态作者信息
 */
@Keep
data class DynamicAuthorInfo(
    @SerializedName("avatar")   val avatar: String,
    @SerializedName("gender")   val gender: Int,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("uid")      val uid: Long,
    @SerializedName("hangerType")           val hangerType: Int? = null,
    @SerializedName("onlineRoomLinkUrl")    val onlineRoomLinkUrl: String? = null,
)
