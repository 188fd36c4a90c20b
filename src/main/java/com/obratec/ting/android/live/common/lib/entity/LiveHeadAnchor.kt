/*
 * Carries nullable flags for having and showing a head anchor, plus optional details about that
 * anchor.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
//是否是首席主播的model
data class LiveHeadAnchor(
    val hasHeadAnchor: Boolean? = false,
    val showHeadAnchor: Boolean? = false,
    val headAnchorInfo: HeadAnchorInfo? = null
)
