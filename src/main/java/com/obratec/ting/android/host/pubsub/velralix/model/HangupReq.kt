/*
 * Carries a hang-up request whose reason may be null.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class HangupReq (
    val reason: String?
)
