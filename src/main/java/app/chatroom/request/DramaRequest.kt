/*
 * Builds GET requests against a drama script service and parses the replies for the caller's
 * callback. Each public call turns its arguments into string query parameters and takes a URL from
 * the lazily fetched DoomScriptUrls instance. It then passes these, the callback and a parse
 * function to baseGetRequest. Most parse functions read the "data" field of the JSON reply and map
 * it with sGson, and the two list parsers stamp every row with the current TraceProps request id.
 * reportRoomDrama is fire-and-forget: its reply is passed through unparsed to a callback that only
 * logs errors.
 */
package app.chatroom.request

import callback.ResultCallback
import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaDetail
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaFilterItems
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaList
import com.obratec.ting.android.live.biz.pia.entity.PiaDramaRecommendModel
import com.obratec.ting.android.live.common.lib.utils.TraceProps
import com.obratec.ting.android.xmutil.Logger
import live.doom.DoomScriptUrls
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class DramaRequest : CommonRequestM() {

    companion object {
        /**
         * The default lazy is synchronized, so DoomScriptUrls.instance is read once, on the first
         * request, and reused after that.
         */
        private val serviceHolder = lazy { Companion.createService() }

        private val service: DoomScriptUrls
            get() = serviceHolder.value

        @JvmStatic
        fun requestDramasByAuthor(pageId: Int, authorUid: Long, callback: ResultCallback<PiaDramaList>) {
            val params = hashMapOf(
                "page" to pageId.toString(),
                "authorUid" to authorUid.toString()
            )
            baseGetRequest(
                service.getWorksUrl(),
                params,
                callback
            ) { response -> parseDramaList(response) }
        }

        @JvmStatic
        fun requestDramaDetail(dramaId: Int, callback: ResultCallback<PiaDramaDetail>) {
            // The drama id goes out under the key "scriptId".
            val params = hashMapOf(
                "scriptId" to dramaId.toString()
            )
            baseGetRequest(
                service.getScriptInfoUrl(),
                params,
                callback
            ) { response -> parseDramaDetail(response) }
        }

        @JvmStatic
        fun requestFilterItems(callback: ResultCallback<PiaDramaFilterItems>) {
            // This request takes no query parameters, so null is passed in place of a map.
            baseGetRequest(
                service.getScriptEnumUrl(),
                null,
                callback
            ) { response -> parseFilterItems(response) }
        }

        @JvmStatic
        @JvmOverloads
        fun requestDramaList(
            pageId: Int,
            tabId: Int? = null,
            hasBgm: Boolean? = null,
            categoryId: Int? = null,
            tagId: Int? = null,
            sortMode: Int? = null,
            manCount: Int? = null,
            womanCount: Int? = null,
            minWordCount: Int? = null,
            maxWordCount: Int? = null,
            keyword: String? = null,
            callback: ResultCallback<PiaDramaList>
        ) {
            // Only "page" is always sent; each other filter is added only when it is non-null. For
            // example, requestDramaList(2, tabId = 1, hasBgm = false, keyword = "x") sends page=2,
            // tabType=1 and keyword=x. tabId goes out under the key "tabType".
            val params = hashMapOf("page" to pageId.toString()).apply {
                tabId?.let { put("tabType", it.toString()) }
                // Only true adds hasBgm=1; false is treated like null and never reaches the
                // server.
                hasBgm?.takeIf { it }?.let { put("hasBgm", "1") }
                categoryId?.let { put("categoryId", it.toString()) }
                tagId?.let { put("tagId", it.toString()) }
                sortMode?.let { put("sortMode", it.toString()) }
                manCount?.let { put("manCount", it.toString()) }
                womanCount?.let { put("womanCount", it.toString()) }
                minWordCount?.let { put("minWordCount", it.toString()) }
                maxWordCount?.let { put("maxWordCount", it.toString()) }
                keyword?.let { put("keyword", it) }
            }
            baseGetRequest(
                service.getScriptListUrl(),
                params,
                callback
            ) { response -> parseDramaListResponse(response) }
        }

        @JvmStatic
        fun requestRecommendList(callback: ResultCallback<List<PiaDramaRecommendModel>>) {
            baseGetRequest(
                service.getSearchRecommendUrl(),
                null,
                callback
            ) { response -> parseRecommendList(response) }
        }

        @JvmStatic
        fun reportRoomDrama(
            roomId: Long,
            recordId: Long,
            dramaId: Long,
            anchorId: Long
        ) {
            val params = hashMapOf(
                "roomId" to roomId.toString(),
                "recordId" to recordId.toString()
            )
            // The ids also travel in this JSON object, which is URL-encoded as UTF-8 and sent as the
            // single "context" parameter.
            val reportObj = JSONObject().apply {
                put("roomId", roomId)
                put("recordId", recordId)
                put("dramaId", dramaId)
                put("anchorId", anchorId)
            }
            try {
                // If encoding throws, the catch below only prints the trace and the report is
                // never sent.
                params["context"] = URLEncoder.encode(reportObj.toString(), "UTF-8")
                // passThrough hands the raw reply string to ReportCallback unparsed.
                baseGetRequest(
                    service.getShareCallbackUrl(),
                    params,
                    ReportCallback(),
                    ::passThrough
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }

        private fun createService(): DoomScriptUrls {
            return DoomScriptUrls.instance
        }

        private fun parseDramaList(raw: String?): PiaDramaList? {
            // A null or blank reply yields null without parsing; any other text that is not a JSON
            // object makes JSONObject throw.
            return raw?.takeIf { !it.isBlank() }?.let {
                val dataObj = JSONObject(it)
                val list = sGson.fromJson(dataObj.optString("data"), PiaDramaList::class.java)
                // The id is read once at parse time, and that same id is written to every row;
                // null rows leave nothing to stamp.
                val requestId = TraceProps.getRequestId2()
                list?.rows?.forEach { it.xmRequestId = requestId }
                list
            }
        }

        private fun parseDramaDetail(raw: String?): PiaDramaDetail? {
            // Only null is guarded here; a blank reply reaches JSONObject and throws.
            return raw?.let {
                val dataStr = JSONObject(it).optString("data")
                sGson.fromJson(dataStr, PiaDramaDetail::class.java)
            }
        }

        private fun parseFilterItems(raw: String): PiaDramaFilterItems? {
            val dataStr = JSONObject(raw).optString("data")
            return sGson.fromJson(dataStr, PiaDramaFilterItems::class.java)
        }

        /**
         * Same steps as parseDramaList, but with no null or blank guard.
         */
        private fun parseDramaListResponse(raw: String): PiaDramaList? {
            val dataStr = JSONObject(raw).optString("data")
            val list = sGson.fromJson(dataStr, PiaDramaList::class.java)
            val requestId = TraceProps.getRequestId2()
            list?.rows?.forEach { it.xmRequestId = requestId }
            return list
        }

        private fun parseRecommendList(raw: String): List<PiaDramaRecommendModel>? {
            val dataStr = JSONObject(raw).optString("data")
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // PiaDramaRecommendModel objects and not untyped maps.
            val type = RecommendListType().type
            return sGson.fromJson(dataStr, type)
        }

        private class RecommendListType : TypeToken<ArrayList<PiaDramaRecommendModel>>()

        private fun passThrough(raw: String?): String? = raw

        /**
         * The room drama report is fire-and-forget: success needs nothing, a failure is only
         * logged.
         */
        private class ReportCallback : ResultCallback<String?> {
            override fun onSuccess(response: String?) {
            }

            override fun onError(code: Int, message: String?) {
                Logger.e("DramaRequest", "reportRoomDrama failed: $code $message")
            }
        }
    }
}
