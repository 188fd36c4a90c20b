/*
 * Holds the result of sending a chat message: a return code, message text and message id.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class ChatMsgRsp(
    val ret: Int,
    val msg: String,
    val msgId: Long
)
