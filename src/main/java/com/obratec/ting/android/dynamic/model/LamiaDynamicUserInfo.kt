/*
 * Gson-mapped author details for a dynamic item; every field is nullable and defaults to null when
 * missing.
 */
package com.obratec.ting.android.dynamic.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LamiaDynamicUserInfo(
    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("uid")
    val uid: Long? = null
)
