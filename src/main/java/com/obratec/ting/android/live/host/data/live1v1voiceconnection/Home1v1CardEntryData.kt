/*
 * Holds one home 1v1 card entry: a show flag, a subtitle, a link and a user list.
 */
package com.obratec.ting.android.live.host.data.live1v1voiceconnection

import androidx.annotation.Keep

@Keep
data class Home1v1CardEntryData(
    val show: Boolean,
    val coverSubTitle: String,
    val itingUrl: String,
    val userList: List<Home1v1CardUserInfo>
)
