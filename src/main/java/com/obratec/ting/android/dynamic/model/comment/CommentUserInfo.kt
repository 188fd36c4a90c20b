/*
 * Commenter profile read from JSON keys uid, nickname, avatar and roleType.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CommentUserInfo(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("roleType")
    val roleType: Int = 0,
    val gender: Int = 0,
)
