/*
 * Holds room and record ids together with a disconnect reason text and an integer type.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class DisconnectedSingalMsg(
    val roomId: Long,
    val recordId: Long,
    val reason: String,
    val type: Int
)
