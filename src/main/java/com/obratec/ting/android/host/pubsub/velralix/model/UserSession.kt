/*
 * Immutable value holding a user's status code, mute flag, user id and room id.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class UserSession(
    val status: Int,
    val userId: Long,
    val mute: Boolean,
    val roomId: Long
)
