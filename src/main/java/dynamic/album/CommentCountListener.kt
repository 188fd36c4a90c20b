/*
 * Callback that reports a dynamic's new comment count and its adapter position.
 */
package dynamic.album

/**
 * 评论数变化监听
 */
interface CommentCountListener {

    fun onCommentCountChanged(dynamicId: Long, newCommentCount: Int, adapterPosition: Int)

}
