/*
 * Record of an anchor's level, template, uid, title and AnchorUpdateAward list, where every field
 * has a default.
 */
package com.obratec.ting.android.live.common.lib.entity

import androidx.annotation.Keep

@Keep
data class AnchorPilotUpdateMsg(
    val level: Int = 0,
    val templateId: Int = 0,
    val uid: Long = 0,
    val awardInfos: MutableList<AnchorUpdateAward> = ArrayList(),
    val title: String = ""
)
