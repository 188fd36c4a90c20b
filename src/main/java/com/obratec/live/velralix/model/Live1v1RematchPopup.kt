/*
 * Every field has a default, so an instance built with no arguments means no popup, anchor id 0
 * and no remaining popups.
 */
package com.obratec.live.velralix.model

import androidx.annotation.Keep

@Keep
data class Live1v1RematchPopup(
    val showRematchPopup: Boolean = false,
    val anchorId: Long = 0,
    val remainingPopupTimesToday: Int = 0
)
