/*
 * Holds the nullable main title, subtitle and background image for a flash chat entry.
 */
package com.obratec.ting.android.live.home.friendtab.model

import androidx.annotation.Keep

@Keep
data class FlashChatModel(
    val mainTitle: String?,
    val subTitle: String?,
    val backgroundImage: String?
)
