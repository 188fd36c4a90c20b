/*
 * Immutable animation-layer message holding times, template id, play flag, bar color and sender
 * id, all required.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveAnimationLayerMsg(
        val remainingTime: Long,
        val totalTime: Long,
        val templateId: Long,
        val playAnimation: Boolean,
        val progressBarColor: String,
        val senderId: Long,
)
