/*
 * Holds a received chat message: room, sender, message and unique ids, timestamp, optional client
 * type and extras, content, and integer type.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class ChatMsg (
    val roomId: Long,
    val userInfo: UserInfo,
    val msgId: Long,
    val timeStamp: Long,
    val clientType: Int?,
    val extend: Map<String, String>?,
    val content: String,
    val type: Int,
    val uniqueId: Long
)
