/*
 * Carries one mutable, non-null wealthGrade integer that starts at zero.
 */
package com.obratec.ting.android.live.lib.chatroom.entity

import androidx.annotation.Keep

@Keep
data class MsgValidityLimitMessage(
    var wealthGrade: Int = 0,
)
