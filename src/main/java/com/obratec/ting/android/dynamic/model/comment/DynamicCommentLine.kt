/*
 * Holds one comment of a dynamic post as read from JSON by Gson. The server fills the constructor
 * fields. The body fields link a reply to its root line and track paging, expansion and whether
 * the comment was sent locally.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DynamicCommentLine(
    @SerializedName("commentId")
    val id: Long,
    @SerializedName("dynamicId")
    val dynamicId: Long = 0,
    /***
     * 根评论id
     */
    @SerializedName("rootCommentId")
    val rootCommentId: Long = 0,
    /***
     * 父评论id
     */
    @SerializedName("parentCommentId")
    var parentCommentId: Long? = null,
    /***
     * 评论内容
     */
    @SerializedName("content")
    val content: String,
    /**
     * 评论发送时间
     */
    @SerializedName("createAt")
    val createdTs: Long,
    /***
     * 分享数
     */
    @SerializedName("shareCount")
    val shareCount: Int = 0,
    /***
     * 评论者信息
     */
    @SerializedName("currentUser")
    val userInfo: CommentUserInfo?,
    /***
     * 被回复用户信息
     */
    @SerializedName("replyUserInfo")
    val replyUserInfo: CommentUserInfo? = null,
    /***
     * 当前用户是否点赞
     */
    @SerializedName("like")
    var like: Boolean = false,
    /***
     * 点赞数
     */
    @SerializedName("likeCount")
    var likeCount: Int = 0,
    /***
     * 楼中楼回复条数
     */
    @SerializedName("commentCount")
    var commentCount: Int = 0,
) {

    @Transient
    var rootCommentLine: DynamicCommentLine? = null

    /**
     * Also skipped by Gson, so every parsed line starts reply paging at page 1.
     */
    @Transient
    var pageId: Int = 1
    var remainCommentCount: Int = 0
    var canLoadMore: Boolean = false

    // Gson may leave this null when deserializing, so it is recreated on access
    var subComments: List<DynamicCommentLine> = ArrayList()
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field
        }

    var isExpand: Boolean = false

    var localSend: Boolean = false

    fun getCommentNodeId(): Long = id

    val dynamicCommentId: Long
        get() {
            return 0
        }
    val commentNodeUserInfo: CommentUserInfo?
        get() {
            return userInfo
        }

    /**
     * Whether a comment is a reply depends only on id versus rootCommentId. Because rootCommentId
     * defaults to 0, a line with id 5 and no rootCommentId counts as a reply.
     */
    fun isReplayComment() = id != rootCommentId

    fun isRootComment() = id == rootCommentId

    /**
     * Falls back to this line when no root line was linked.
     */
    fun getRootCommentNode() = rootCommentLine ?: this
}
