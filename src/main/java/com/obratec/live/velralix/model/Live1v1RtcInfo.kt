/*
 * Bundles a stream id, an SDK app id and key, and a channel name as one value.
 */
package com.obratec.live.velralix.model

data class Live1v1RtcInfo(
    val streamId: String,
    val sdkAppId: String,
    val sdkAppKey: String,
    val channelName: String
)
