/*
 * Holds a hang-up result as a return code and message text.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class HangupRsp(
    val ret: Int,
    val msg: String
)
