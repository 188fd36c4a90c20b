package com.obratec.ting.android.host.pubsub.velralix.request

data class ImInviteStatusResult(
    val data: ImInviteStatus? = null,
    val statuses: List<ImInviteStatus>? = null
) {
    // Prefers a non-empty statuses list, falling back to the single data entry.
    fun toStatusList(): List<ImInviteStatus> {
        // An empty statuses list is treated like null, so data is used.
        return statuses.takeIf { !it.isNullOrEmpty() } ?: data?.let { listOf(it) } ?: emptyList()
    }

    fun findStatus(inviteId: Long): ImInviteStatus? {
        // An id of zero or less, including the default 0, never matches any entry.
        if (inviteId <= 0L) return null
        return toStatusList().firstOrNull { it.inviteId == inviteId }
    }
}
