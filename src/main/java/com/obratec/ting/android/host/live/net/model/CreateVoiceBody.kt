/*
 * Pairs a voice URL with its duration; both must be given, as neither has a default.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class CreateVoiceBody(
    val voiceUrl: String,
    val duration: Int
)
