package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * 动态列表项，字段名为 pictures/videos/createAt 等。
 */
@Keep
data class LamiaDynamicListItem(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("pictures")
    val pictures: List<DynamicNode.PictureNode>? = null,

    @SerializedName("videos")
    val videos: List<DynamicNode.VideoNode>? = null,

    @SerializedName("pinTop")
    val pinTop: Boolean? = null,

    @SerializedName("userInfo")
    val userInfo: LamiaDynamicUserInfo? = null,

    @SerializedName("dynamicId")
    val dynamicId: Long = 0L,

    @SerializedName("createAt")
    val createAt: Long? = null,

    /** 审核状态，缺省为 1 */
    @SerializedName("status")
    val status: Int = 1,

    /** 服务端返回的评论数 */
    @SerializedName("commentCount")
    var commentCount: Int = 0,

    /** 服务端返回的点赞数 */
    @SerializedName("likeCount")
    var likeCount: Int = 0,

    /** 服务端返回当前用户是否已赞 */
    @SerializedName("like")
    var like: Boolean = false
) {
    /** 审核状态，与 status 相同 */
    val reviewStatus: Int get() = status
}
