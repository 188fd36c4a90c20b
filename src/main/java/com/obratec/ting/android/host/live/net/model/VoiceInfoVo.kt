/*
 * Carries a voice clip's URL, duration, id, status and self flag, each with a default.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

@Keep
data class VoiceInfoVo(
    val self: Boolean = false,
    val voiceUrl: String = "",
    val duration: Int = 0,
    val id: Long = 0,
    val status: Int = 0,
 )
