/*
 * Wraps the comment endpoints for dynamics, all built on the lamia base URL. Create, delete, like
 * and the reply list serialize their body with sGson. They send it as a string through
 * basePostRequestWithStr, together with a lambda that turns the raw response into the callback's
 * type. Dynamic detail and the comment list go through getData with a params map and a target
 * class instead. The companion parsers unwrap the data member of the response envelope, while
 * delete and like discard the body so their callbacks receive Unit.
 */
package dynamic

import app.liveurl.LiveUrls
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.dynamic.model.comment.CommentListResponse
import com.obratec.ting.android.dynamic.model.comment.CommentReplyReq
import com.obratec.ting.android.dynamic.model.comment.DynamicCommentLine
import com.obratec.ting.android.dynamic.model.comment.SecondaryCommentListResponse
import com.obratec.ting.android.host.manager.request.CommonRequestM
import callback.ResultCallback
import org.json.JSONObject

/**
 * 动态评论接口请求
 */
class DynamicCommentRequest : CommonRequestM() {

    companion object {
        /**
         * optString returns the data member as text, re-serializing it when it is an object, and
         * Gson maps that text to a DynamicCommentLine. Raw text that is not a JSON object makes
         * the JSONObject constructor throw JSONException.
         */
        private fun parseCommentLine(raw: String): DynamicCommentLine? {
            val json = JSONObject(raw)
            return sGson.fromJson(json.optString("data"), DynamicCommentLine::class.java)
        }

        /**
         * The body is never read, so deleteComment reports success with Unit whatever the server
         * returned in data.
         */
        private fun ignoreDeleteResponse(raw: String) {
            // 忽略删除响应数据
        }

        private fun ignoreLikeResponse(raw: String) {
            // 忽略点赞响应数据
        }

        /**
         * Same envelope unwrapping as parseCommentLine, but targeting SecondaryCommentListResponse
         * for the v2 reply list.
         */
        private fun parseSecondaryCommentList(raw: String): SecondaryCommentListResponse? {
            val json = JSONObject(raw)
            return sGson.fromJson(json.optString("data"), SecondaryCommentListResponse::class.java)
        }
    }

    /**
     * The base URL is looked up again on every call, so each request uses whatever LiveUrls
     * returns at that moment.
     */
    private fun getLamiaBaseUrl(): String = LiveUrls.sharedInstance().lamiaBaseUrl()

    /**
     * 创建评论
     */
    fun createComment(body: Map<String, String>, callback: ResultCallback<DynamicCommentLine>) {
        basePostRequestWithStr("${getLamiaBaseUrl()}/v1/live/dynamic/comment/create", sGson.toJson(body), callback) { raw ->
            parseCommentLine(raw)
        }
    }

    /**
     * 删除评论
     */
    fun deleteComment(body: Map<String, String>, callback: ResultCallback<Unit>) {
        basePostRequestWithStr("${getLamiaBaseUrl()}/v1/live/dynamic/comment/delete", sGson.toJson(body), callback) { raw ->
            ignoreDeleteResponse(raw)
        }
    }

    /**
     * 点赞评论
     */
    fun likeComment(body: Map<String, String>, callback: ResultCallback<Unit>) {
        basePostRequestWithStr("${getLamiaBaseUrl()}/v1/live/dynamic/comment/like", sGson.toJson(body), callback) { raw ->
            ignoreLikeResponse(raw)
        }
    }

    /**
     * 动态详情
     */
    fun getDynamicDetail(params: Map<String, String>, callback: ResultCallback<LamiaDynamicListItem>) {
        // Parsing into LamiaDynamicListItem is left to getData via the class argument; no custom
        // parser runs here.
        getData("${getLamiaBaseUrl()}/v1/live/dynamic/detail", params, LamiaDynamicListItem::class.java, callback)
    }

    /**
     * 评论列表
     */
    fun getCommentList(params: Map<String, String>, callback: ResultCallback<CommentListResponse>) {
        getData("${getLamiaBaseUrl()}/v1/live/comment/list", params, CommentListResponse::class.java, callback)
    }

    /**
     * 二级评论列表
     */
    fun getReplyList(body: CommentReplyReq, callback: ResultCallback<SecondaryCommentListResponse>) {
        // Unlike the other POSTs, the body is the CommentReplyReq object itself, serialized by
        // Gson, and the path is under v2.
        basePostRequestWithStr("${getLamiaBaseUrl()}/v2/live/comment/reply/list", sGson.toJson(body), callback) { raw ->
            parseSecondaryCommentList(raw)
        }
    }
}
