/*
 * Describes one live history entry through its anchor, item and link fields.
 */
package com.obratec.ting.android.host.live.net.model

import androidx.annotation.Keep

/**
 * Every field is nullable but has no default, so each must be passed, even if only as null.
 */
@Keep
data class LiveHistoryResponseData(
    val anchorAvatar: String?,
    val anchorNickName: String?,
    val bizSubType: Int?,
    val childId: Long?,
    val itemCoverUrl: String?,
    val itemId: Long?,
    val itemTitle: String?,
    val itingUrl: String?,
    val status: Int?,
    val uid: Long?
)
