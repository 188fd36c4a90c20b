/*
 * Describes edits to a comment list as a closed set of values: positional insert, change and
 * remove, range insert, full replacement, and Batch, which groups other events.
 */
package dynamic2

import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine

sealed class CommentListEvent {
    data class Insert(val position: Int, val comment: DynamicCommentLine) : CommentListEvent()
    data class Change(val position: Int) : CommentListEvent()
    data class Remove(val position: Int, val count: Int) : CommentListEvent()
    data class Replace(val comments: List<DynamicCommentLine>) : CommentListEvent()
    data class Batch(val events: List<CommentListEvent>) : CommentListEvent()
    data class InsertRange(val position: Int, val comments: List<DynamicCommentLine>) :
        CommentListEvent()
}
