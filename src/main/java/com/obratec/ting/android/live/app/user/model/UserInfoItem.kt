/*
 * Immutable user info row: type, title, nullable content, hint, and an auditing flag that defaults
 * to false.
 */
package com.obratec.ting.android.live.app.user.model

import androidx.annotation.Keep

@Keep
data class UserInfoItem(
    val type: UserInfoType,
    val title: String,
    val content: String?,
    val hint: String,
    val isAuditing: Boolean = false
)
