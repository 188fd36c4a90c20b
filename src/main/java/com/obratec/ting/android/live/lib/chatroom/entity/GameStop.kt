/*
 * Carries one required, non-null message string; it is neither Parcelable nor marked @Keep.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

data class GameStop(
    val msg: String,
)
