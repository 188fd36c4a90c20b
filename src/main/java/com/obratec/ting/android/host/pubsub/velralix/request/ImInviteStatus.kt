/*
 * Holds one invite's ids, expiry and status text; the predicates classify it by exact,
 * case-sensitive status matches.
 */
package com.obratec.ting.android.host.pubsub.velralix.request

data class ImInviteStatus(
    val inviteId: Long = 0L,
    val status: String? = null,
    val expireAt: Long = 0L,
    val roomId: Long = 0L,
    val anchorId: Long = 0L,
    val userId: Long = 0L,
    val source: String? = null
) {
    /**
     * A null or unrecognised status counts as inviting.
     */
    fun isInviting(): Boolean = !isCancelled() && !isInCall() && !isEnded() && !isExpired()

    fun isCancelled(): Boolean = "cancelled" == status

    fun isInCall(): Boolean = "in_call" == status

    fun isEnded(): Boolean = "ended" == status

    fun isExpired(): Boolean = "expired" == status
}
