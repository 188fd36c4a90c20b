/*
 * Carries three nullable strings, title, txt and btnTxt, each empty by default, as a Parcelable
 * value.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LiveFansRemindMessage(
    val title: String? = "",
    val txt: String? = "",
    val btnTxt: String? = ""
) : Parcelable
