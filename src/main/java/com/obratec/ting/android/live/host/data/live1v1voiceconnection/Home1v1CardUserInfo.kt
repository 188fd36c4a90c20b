/*
 * Holds one user's id, nickname and avatar URL for a home card.
 */
package com.obratec.ting.android.live.host.data.live1v1voiceconnection

import androidx.annotation.Keep

@Keep
data class Home1v1CardUserInfo(
    val userId: Long,
    val nickname: String,
    val avatarUrl: String
)
