/*
 * Groups relationship gift messages, a url and optional relationship details for a target user.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

/**
 * Only targetUid is var, so it is the one field that can change after construction.
 */
@Keep
data class LiveCpRelationshipGiftInfo(
    val hasRelation: Boolean = false,
    val message: String = "",
    val btnMessage: String = "",
    val url: String = "",
    val relationInfo: LiveCpRelationshipInfo? = null,
    var targetUid: Long = 0,
)
