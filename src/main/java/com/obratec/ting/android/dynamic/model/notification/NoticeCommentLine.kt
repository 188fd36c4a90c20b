package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.dynamic.model.comment.CommentUserInfo

/**
 * 评论的数据
 */
@Keep
data class NoticeCommentLine(
    @SerializedName("commentId") val id: Long,
    @SerializedName("dynamicId") val dynamicId: Long = 0L,
    @SerializedName("rootCommentId") val rootCommentId: Long = 0L,
    @SerializedName("parentCommentId") val parentCommentId: Long? = null,
    @SerializedName("content") val content: String,
    @SerializedName("createAt") val createdTs: Long,
    @SerializedName("status") val status: Int,

    /**
     * 评论是否置顶
     */
    @SerializedName("pinTop") val pinTop: Boolean,
    @SerializedName("likeCount") val likeCount: Int, // 点赞个数
    @SerializedName("commentCount") val commentCount: Int, // 回复的数目
    @SerializedName("like") val like: Boolean, // 自己是否点赞
    @SerializedName("shareCount") val shareCount: Int = 0,
    @SerializedName("currentUser") val userInfo: CommentUserInfo?, // 评论人信息
    @SerializedName("replyUserInfo") val replyUserInfo: CommentUserInfo? = null, // 作为回复评论的时候，显示用

)
