/*
 * Carries two nullable integer ids, both defaulting to zero, as a Parcelable value.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Emoji  constructor(
    val emojiTemplateId: Int? = 0,
    val parentId: Int? = 0,
): Parcelable
