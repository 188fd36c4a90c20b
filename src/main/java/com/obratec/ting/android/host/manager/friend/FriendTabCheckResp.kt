/*
 * Carries two friend-tab flags; @Keep stops shrinking from removing or renaming them.
 */
package com.obratec.ting.android.host.manager.friend

import androidx.annotation.Keep

@Keep
data class FriendTabCheckResp(
    val hasFriendTab: Boolean,
    val friendTabDefault: Boolean
)
