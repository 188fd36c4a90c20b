/*
 * Carries a single show flag that defaults to false when absent.
 */
package com.obratec.ting.android.host.pubsub.velralix.request

data class ImInviteEntryResult(
    val show: Boolean = false
)
