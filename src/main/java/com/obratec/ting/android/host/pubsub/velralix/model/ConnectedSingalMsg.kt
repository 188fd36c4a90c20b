/*
 * Holds room and record ids; source, anchorId and userId default to an empty string or zero.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class ConnectedSingalMsg(
    val roomId: Long,
    val recordId: Long,
    val source: String = "",
    val anchorId: Long = 0L,
    val userId: Long = 0L
)
