/*
 * Holds two non-null flags: whether a friend tab exists and whether it is the default.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class FriendTabCheckResp(
    val hasFriendTab: Boolean,
    val friendTabDefault: Boolean
)
