/*
 * Room id, user id and avatar, each defaulting to zero or empty.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class WaitingSignalMsg(
    val roomId: Long = 0L,
    val uid: Long = 0L,
    val userAvatar: String = ""
)
