package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 互动通知动态信息
 */
@Keep
data class InteractionDynamicInfo(
    @SerializedName("dynamicId") val dynamicId: Long,
    @SerializedName("text") val text: String?,
    @SerializedName("pictures") val pictures: List<InteractionPicture>?,
    @SerializedName("videos") val videos: List<InteractionVideo>?,
    @SerializedName("status") val status: Int,
    @SerializedName("pinTop") val pinTop: Boolean,
    @SerializedName("createAt") val createAt: Long,
    @SerializedName("likeCount") val likeCount: Int,
    @SerializedName("commentCount") val commentCount: Int,
    @SerializedName("like") val like: Boolean,
    @SerializedName("userInfo") val userInfo: InteractionUserInfo?,
)
