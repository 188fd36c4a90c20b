/*
 * Immutable data holder combining counters, flags, ids, timestamps, two optional author records
 * and an optional sub-comment node; data-class equality and copy cover all sixteen properties.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

import com.obratec.ting.android.dynamic.model.DynamicAuthorInfo

@Keep
data class ReplyCommentModel(
    val isShowExpand: Boolean = false,
    val rootId: Long = 0,
    val hasMore: Boolean = false,
    val offset: Int = 0,
    val shouldShow: Boolean = true,
    val requestOffset: Int = 0,
    val replyCount: Int = 0,
    val userInfo: DynamicAuthorInfo? = null,
    val atUserInfo: DynamicAuthorInfo? = null,
    val createdTs: Long = 0L,
    val feedUid: Long = 0L,
    val id: Long = 0L,
    val node: NewDynamicCommentModel.SubCommentNode? = null,
    val type: Int = 0,
    val uid: Long = 0L,
    val isShowOpen: Boolean = false
)
