/*
 * Builds requests for the dynamic feed endpoints and turns their JSON envelopes into typed
 * results. Create and like send Gson JSON bodies. Delete, pin and unpin post a params map through
 * postBooleanRequest, where BooleanParser reduces the response to a Boolean. The list goes through
 * baseGetRequest, with DynamicListParser computing hasMore from the paging fields. Delete wraps
 * its callback so a non-true result becomes an error; the list wrapper forwards unchanged. Parsers
 * default missing fields instead of failing, but the JSONObject constructor still throws on text
 * that is not a JSON object.
 */
package dynamic

import app.liveurl.LiveUrls
import com.google.gson.annotations.SerializedName
import com.obratec.ting.android.dynamic.model.DynamicListResponse
import com.obratec.ting.android.dynamic.model.DynamicNode
import com.obratec.ting.android.dynamic.model.LamiaDynamicListItem
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * 动态相关接口请求（创建/列表/删除/点赞/置顶/取消置顶）。
 */
class DynamicRequest : CommonRequestM() {

    companion object {
        /**
         * Used by likeDynamic so its String callback never receives null for a null raw response.
         */
        private fun nullToEmpty(it: String?): String = it.orEmpty()
    }

    private fun getLamiaBaseUrl(): String = LiveUrls.sharedInstance().lamiaBaseUrl()

    /**
     * Posts the params map, not a JSON string, and decodes the reply with BooleanParser; delete,
     * pin and unpin all share it.
     */
    private fun postBooleanRequest(url: String, params: Map<String, String>, callback: ResultCallback<Boolean>) {
        basePostRequest(url, params, callback, BooleanParser())
    }

    /**
     * 创建动态。
     * - text 可空（空/空白 => 移除 text 字段）
     * - 同时有 videos 和 pictures 仅保留视频（视频时丢弃图片）
     * - 过滤 videos 中 url 为空的无效视频条目
     */
    fun createDynamic(
        text: String?,
        pictures: List<DynamicNode.PictureNode>,
        videos: List<DynamicNode.VideoNode>,
        callback: ResultCallback<LamiaDynamicListItem>,
    ) {
        val url = "${getLamiaBaseUrl()}/v1/live/dynamic/create"

        // Video entries with a blank url are dropped first, e.g. two videos where one url is ""
        // leaves one, and useVideo becomes true.
        val safeVideos = videos.filter { !it.url.isBlank() }
        val useVideo = safeVideos.isNotEmpty()
        val safePictures = pictures
        // This only logs; the pictures are actually dropped when the payload fields are chosen
        // below.
        if (useVideo && safePictures.isNotEmpty()) {
            Logger.d("DynamicRequest", "createDynamic: 传视频时图片将被忽略, pictures=${safePictures.size}")
        }

        // Null, empty or whitespace-only text becomes null, so the request carries no text value.
        val safeText = text
            ?.takeIf { !it.isBlank() }
        // The takeIf binds to the else branch only. Pictures are null when a video is used or the
        // list is empty; e.g. no valid videos and three pictures sends all three.
        val safePicturesForPayload = if (useVideo) null else safePictures
            .takeIf { it.isNotEmpty() }
        // Videos are sent only when at least one survived the blank-url filter, so the payload
        // never holds both lists.
        val safeVideosForPayload = if (useVideo) safeVideos else null
        val body = LamiaCreateDynamicRequest(
            text = safeText,
            pictures = safePicturesForPayload,
            videos = safeVideosForPayload,
        )
        basePostRequestWithStr(url, sGson.toJson(body), callback, CreateDynamicParser())
    }

    /**
     * 删除动态。
     */
    fun deleteDynamic(dynamicId: Long, callback: ResultCallback<Unit>) {
        val url = "${getLamiaBaseUrl()}/v1/live/dynamic/delete"
        // LinkedHashMap keeps insertion order, so parameters go out in the order they are put.
        val params = LinkedHashMap<String, String>().apply {
            put("dynamicId", dynamicId.toString())
        }
        postBooleanRequest(url, params, DeleteDynamicCallback(callback))
    }

    /**
     * 动态列表。
     * - GET 请求
     * - targetUid<=0 时不传 targetUid，否则传入目标用户
     * - hasMore 计算：pageNo * pageSize < total
     */
    fun getDynamicList(targetUid: Long, pageNo: Int, pageSize: Int, callback: ResultCallback<DynamicListResponse>) {
        val url = "${getLamiaBaseUrl()}/v1/live/dynamic/list"
        val params = LinkedHashMap<String, String>().apply {
            put("pageNo", pageNo.toString())
            put("pageSize", pageSize.toString())
            // A targetUid of 0 or below is omitted, e.g. 0 sends only pageNo and pageSize.
            if (targetUid > 0) {
                put("targetUid", targetUid.toString())
            }
        }
        baseGetRequest(url, params, DynamicListCallback(callback), DynamicListParser())
    }

    /**
     * 点赞或取消点赞动态。
     */
    fun likeDynamic(dynamicId: Long, like: Boolean, callback: ResultCallback<String>) {
        val url = "${getLamiaBaseUrl()}/v1/live/dynamic/like"
        val body = LinkedHashMap<String, String>().apply {
            put("dynamicId", dynamicId.toString())
            // The map holds only strings, so the flag is sent as the text "true" or "false".
            put("like", if (like) "true" else "false")
        }
        // The raw response string is handed to the callback unparsed.
        basePostRequestWithStr(url, sGson.toJson(body), callback) { nullToEmpty(it) }
    }

    /**
     * 置顶动态。
     */
    fun pinDynamic(dynamicId: Long, callback: ResultCallback<Boolean>) {
        val params = LinkedHashMap<String, String>().apply {
            put("dynamicId", dynamicId.toString())
        }
        postBooleanRequest("${getLamiaBaseUrl()}/v1/live/dynamic/pin", params, callback)
    }

    /**
     * 取消置顶。
     */
    fun unpinDynamic(dynamicId: Long, callback: ResultCallback<Boolean>) {
        val params = LinkedHashMap<String, String>().apply {
            put("dynamicId", dynamicId.toString())
        }
        postBooleanRequest("${getLamiaBaseUrl()}/v1/live/dynamic/unpin", params, callback)
    }

    // 创建动态的请求体
    private data class LamiaCreateDynamicRequest(
        @SerializedName("text")
        val text: String?,
        @SerializedName("pictures")
        val pictures: List<DynamicNode.PictureNode>?,
        @SerializedName("videos")
        val videos: List<DynamicNode.VideoNode>?,
    )

    /**
     * Null content is treated as an empty object. A missing or non-object data member yields a
     * null result instead of throwing.
     */
    private class CreateDynamicParser : ResponseParser<LamiaDynamicListItem> {
        override fun success(content: String?): LamiaDynamicListItem? {
            val dataObj = JSONObject(content ?: "{}").optJSONObject("data") ?: return null
            return sGson.fromJson(dataObj.toString(), LamiaDynamicListItem::class.java)
        }
    }

    private class DynamicListParser : ResponseParser<DynamicListResponse> {
        override fun success(content: String?): DynamicListResponse {
            val raw = JSONObject(content ?: "{}")
            val dataObj = raw.optJSONObject("data") ?: JSONObject()
            // Missing paging fields fall back to page 1, size 20 and total 0; a total of 0 always
            // gives hasMore false.
            val pageNo = dataObj.optInt("pageNo", 1)
            val pageSize = dataObj.optInt("pageSize", 20)
            val total = dataObj.optLong("total", 0L)
            val listArray = dataObj.optJSONArray("dynamicInfos") ?: JSONArray()
            val resultList = ArrayList<LamiaDynamicListItem>(listArray.length())

            for (i in 0 until listArray.length()) {
                // Non-object entries are skipped. A null Gson result becomes an empty
                // LamiaDynamicListItem, so every object entry produces one item.
                val item = listArray.optJSONObject(i) ?: continue
                resultList.add(sGson.fromJson(item.toString(), LamiaDynamicListItem::class.java) ?: LamiaDynamicListItem())
            }
            // The product is taken in Long to avoid Int overflow. E.g. pageSize 20 and total 45:
            // page 2 gives 40 < 45, so true; page 3 gives 60, so false.
            val hasMore = pageNo.toLong() * pageSize < total
            return DynamicListResponse(
                hasMore = hasMore,
                dynamicInfos = resultList,
            )
        }
    }

    /**
     * Turns the Boolean result into Unit. Only an exact true counts as success; false or null is
     * reported as error -1.
     */
    private class DeleteDynamicCallback(
        private val callback: ResultCallback<Unit>,
    ) : ResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            if (result == true) {
                callback.onSuccess(Unit)
            } else {
                callback.onError(-1, "删除失败")
            }
        }

        override fun onError(code: Int, message: String?) {
            callback.onError(code, message)
        }
    }

    /**
     * Forwards both success and error unchanged; no result is filtered or altered.
     */
    private class DynamicListCallback(
        private val callback: ResultCallback<DynamicListResponse>,
    ) : ResultCallback<DynamicListResponse> {
        override fun onSuccess(result: DynamicListResponse?) {
            callback.onSuccess(result)
        }

        override fun onError(code: Int, message: String?) {
            callback.onError(code, message)
        }
    }

    /**
     * Checks three places in order: data itself if it is a Boolean; else a success key inside a
     * data object; else whether ret equals 0. A missing ret defaults to -1, so it yields false.
     * E.g. {"ret":0,"data":{}} gives true.
     */
    private class BooleanParser : ResponseParser<Boolean> {
        override fun success(content: String?): Boolean? {
            val raw = JSONObject(content ?: "{}")
            val dataRaw = raw.opt("data")
            if (dataRaw is Boolean) {
                return dataRaw
            }
            val dataObj = raw.optJSONObject("data")
            if (dataObj?.has("success") == true) {
                return dataObj.optBoolean("success", false)
            }
            return raw.optInt("ret", -1) == 0
        }
    }
}
