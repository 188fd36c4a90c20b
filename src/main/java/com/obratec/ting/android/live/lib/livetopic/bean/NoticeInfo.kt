/*
 * Immutable notice record nesting MediaInfo entries in mediaVoList; every property, the list
 * included, may be null.
 */
package com.obratec.ting.android.live.lib.livetopic.bean

import androidx.annotation.Keep

@Keep
data class NoticeInfo(
    val uid: Long?,
    val roomId: Long?,
    val confirmStatus: Int?,
    val content: String?,
    val mediaVoList: List<MediaInfo>?,
    val tagId: Long?,
    val hotTopicTitle: String?
)
