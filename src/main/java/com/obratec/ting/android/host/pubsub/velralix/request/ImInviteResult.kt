/*
 * Pairs an invite id with its expiry value, both defaulting to zero.
 */
package com.obratec.ting.android.host.pubsub.velralix.request

data class ImInviteResult(
    val inviteId: Long = 0L,
    val expireAt: Long = 0L
)
