/*
 * Mutable request holder whose nullable fields all start as null, so callers set only the fields
 * they need.
 */
package com.obratec.ting.android.dynamic.model.comment

import androidx.annotation.Keep

@Keep
class CommentReplyReq {
    var dynamicId: Long?= null

    var rootCommentId: Long?= null

    var locateCommentId: Long?= null

    var pageId: Int?= null

    var pageSize: Int?= null

    var lastCommentId: Long?= null

    // 本地正在发送的评论
    var localSendCommentIds: List<Long>?= null
}
