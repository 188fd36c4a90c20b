/*
 * Bundles the optional flash chat, one-vs-one and single party sections with an optional friend
 * user list; any of them may be null.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class FriendTabResp(
    val flashChatModel: FlashChatModel?,
    val oneVsOneModel: OneVsOneModel?,
    val singlePartyModel: SinglePartyModel?,
    val friendUsers: List<FriendUser>?
)
