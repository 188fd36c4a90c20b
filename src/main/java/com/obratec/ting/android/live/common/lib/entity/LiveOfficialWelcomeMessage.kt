/*
 * Carries only a required templateId, held in a val, unlike the mutable var fields of the other
 * messages.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class LiveOfficialWelcomeMessage(
        val templateId: Long
)
