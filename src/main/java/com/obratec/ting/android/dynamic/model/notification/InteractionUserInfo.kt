/*
 * Gson-parsed user reference holding uid, nickname and avatar, all three declared non-null.
 */
package com.obratec.ting.android.dynamic.model.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InteractionUserInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("avatar") val avatar: String
)
