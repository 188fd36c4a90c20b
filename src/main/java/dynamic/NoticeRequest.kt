/*
 * Fetches three paged notice lists: dynamic, fans and interaction, each from its own path under
 * the lamia base URL. Each method sends pageId and pageSize as string params through
 * baseGetRequest. It hands over a parser that unwraps the data member of the response with the
 * shared GsonUtils Gson instance. The three parsers have the same shape and differ only in the
 * target class, so changing the envelope format means changing all three.
 */
package dynamic

import app.liveurl.LiveUrls
import com.obratec.ting.android.dynamic.model.notification.DynamicNoticeResponse
import com.obratec.ting.android.dynamic.model.notification.FansNoticeResponse
import com.obratec.ting.android.dynamic.model.notification.InteractionNoticeResponse
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import callback.ResultCallback
import org.json.JSONObject

/**
 * 动态相关通知接口请求。
 */
class NoticeRequest : CommonRequestM() {

    companion object {
    }

    private fun getLamiaBaseUrl(): String = LiveUrls.sharedInstance().lamiaBaseUrl()

    /**
     * 获取动态通知列表
     */
    fun getDynamicNotices(pageId: Int, pageSize: Int, callback: ResultCallback<DynamicNoticeResponse>) {
        val url = "${getLamiaBaseUrl()}/v1/live/dynamic/notice"
        // The paging key here is pageId, not the pageNo used by the dynamic list, and the values
        // are converted to strings.
        val params = mapOf(
            "pageId" to pageId.toString(),
            "pageSize" to pageSize.toString(),
        )
        baseGetRequest(url, params, callback, DynamicNoticeParser())
    }

    /**
     * 获取粉丝通知列表
     */
    fun getFansNotices(pageId: Int, pageSize: Int, callback: ResultCallback<FansNoticeResponse>) {
        val url = "${getLamiaBaseUrl()}/v1/live/fans/notice"
        val params = mapOf(
            "pageId" to pageId.toString(),
            "pageSize" to pageSize.toString(),
        )
        baseGetRequest(url, params, callback, FansNoticeParser())
    }

    /**
     * 获取互动消息
     */
    fun getInteractionNotices(pageId: Int, pageSize: Int, callback: ResultCallback<InteractionNoticeResponse>) {
        val url = "${getLamiaBaseUrl()}/v1/live/interaction/notice"
        val params = mapOf(
            "pageId" to pageId.toString(),
            "pageSize" to pageSize.toString(),
        )
        baseGetRequest(url, params, callback, InteractionNoticeParser())
    }

    /**
     * Null content is parsed as an empty object. optString yields the data member as text,
     * re-serialized when it is an object, and Gson maps it to DynamicNoticeResponse. Content that
     * is not a JSON object makes the constructor throw.
     */
    private class DynamicNoticeParser : ResponseParser<DynamicNoticeResponse> {
        override fun success(content: String?): DynamicNoticeResponse {
            val raw = JSONObject(content ?: "{}")
            return GsonUtils.gson.fromJson(raw.optString("data") ?: "{}", DynamicNoticeResponse::class.java)
        }
    }

    /**
     * Same unwrapping as DynamicNoticeParser, targeting FansNoticeResponse.
     */
    private class FansNoticeParser : ResponseParser<FansNoticeResponse> {
        override fun success(content: String?): FansNoticeResponse {
            val raw = JSONObject(content ?: "{}")
            return GsonUtils.gson.fromJson(raw.optString("data") ?: "{}", FansNoticeResponse::class.java)
        }
    }

    /**
     * Same unwrapping again, targeting InteractionNoticeResponse for the interaction message list.
     */
    private class InteractionNoticeParser : ResponseParser<InteractionNoticeResponse> {
        override fun success(content: String?): InteractionNoticeResponse {
            val raw = JSONObject(content ?: "{}")
            return GsonUtils.gson.fromJson(raw.optString("data") ?: "{}", InteractionNoticeResponse::class.java)
        }
    }
}
