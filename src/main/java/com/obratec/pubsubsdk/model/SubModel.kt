/*
 * Pairs a non-null topic and channel that together name one subscription.
 */
package com.obratec.pubsubsdk.model

data class SubModel(
    var topic: String,
    var channel: String
)
