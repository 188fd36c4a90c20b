/*
 * Carries an anchor's uid, name and avatar, each nullable and without a default.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model

import androidx.annotation.Keep

@Keep
data class LiveBrocadeBagBindInfo(
    val anchorUid: Long?,
    val anchorName: String?,
    val anchorAvatar: String?
)
