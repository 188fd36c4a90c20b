/*
 * Pairs an integer type code with nullable content for a custom message.
 */
package com.obratec.ting.android.host.pubsub.velralix.model

data class CustomMsg (
    val type: Int,
    val content: String?
)
