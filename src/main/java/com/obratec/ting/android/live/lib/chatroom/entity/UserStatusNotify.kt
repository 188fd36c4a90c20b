/*
 * Immutable user status notice holding status, team, timestamp and message text.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

data class UserStatusNotify(
    val userStatus: Int,
    val team: Int,
    val timestamp: Long,
    val msg: String,
)
