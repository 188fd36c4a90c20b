/*
 * Gson-parsed record of one interaction notice: who acted, when, the interaction type, optional
 * text, and the dynamic or comment it concerns.
 */
package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InteractionNoticeItem(
    @SerializedName("uid") val uid: Long,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("interactionType") val interactionType: Int,
    @SerializedName("content") val content: String?,
    @SerializedName("replyToNickname") val replyToNickname: String? = null,
    @SerializedName("interactionTime") val interactionTime: Long,
    @SerializedName("dynamic") val dynamic: InteractionDynamicInfo?,
    @SerializedName("comment") val comment: NoticeCommentLine?
) {
    /**
     * Codes matched against interactionType: praise on a dynamic, like on a comment, comment on a
     * dynamic, and TYPE_REPLY_AT; any other value matches none.
     */
    companion object {
        const val TYPE_PRAISE_DYNAMIC = 1
        const val TYPE_LIKE_COMMENT = 2
        const val TYPE_COMMENT_DYNAMIC = 3
        const val TYPE_REPLY_AT = 4
    }
}
