/*
 * Carries one required, non-null message string that has no default value.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

data class GameStart(
    val msg: String,
)
