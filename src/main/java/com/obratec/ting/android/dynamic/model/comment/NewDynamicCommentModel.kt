/*
 * Holds one loaded page of dynamic comments: whether more pages follow, the comment count as text,
 * the praise count, the listed nodes and an optional root node.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

import app.util.ListUtils

@Keep
data class NewDynamicCommentModel(
    val hasMore: Boolean = false,
    val commentCount: String = "",
    val feedPraiseCount: Int = 0,
    val lines: List<CommentNode> = ListUtils.emptyList(),
    val rootComment: CommentNode? = null,
) {

    class CommentNode

    class SubCommentNode

    companion object {
        const val TYPE_FIRST_COMMENT = 1
        const val TYPE_SECOND_COMMENT = 2
    }
}
