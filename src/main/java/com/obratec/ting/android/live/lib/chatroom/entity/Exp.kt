/*
 * Carries one nullable string, empty by default, as a Parcelable value.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Exp(
    val iting: String? = ""
) : Parcelable
