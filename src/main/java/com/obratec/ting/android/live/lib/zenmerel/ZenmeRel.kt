/*
 * Vote settings read by ZenmeRelView. @Keep stops code shrinking from removing or renaming the
 * class or its members.
 */
package com.obratec.ting.android.live.lib.zenmerel

import androidx.annotation.Keep

@Keep
data class ZenmeRel(
    val openVote: Boolean = false,
    val timingTime: Long? = 0,
    val anchorUrl: String? = "",
    val vote: Boolean,
    val apply: Boolean,
    val applyUrl: String,
    val activityUrl: String,
    var voteIsOfficial: Boolean,
)
