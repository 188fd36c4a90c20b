/*
 * Pairs a nullable iting string with a nullable message for a friend match result.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class FriendMatchResp(
    val iting: String?,
    val message: String?
)
