/*
 * Wraps the live-announcement endpoints: fetching the current announcement, publishing it as
 * signed form parameters, saving it as a JSON body, and a raw post of a caller-built map. Each
 * operation has a callback form built on CommonRequestM's base request helpers. Fetch, publish and
 * update also have suspend wrappers that resume with whichever of onSuccess or onError arrives.
 * Response parsers reduce the server JSON to a detail object, a Boolean or a string flag, and
 * treat a missing or nonzero "ret" and any parse exception as failure. Ids of 0 or below and
 * non-positive or null tag ids are left out of the parameters.
 */
package app.live.announce

import app.livesettings.SimpleResult
import app.liveurl.LiveUrls
import callback.ResultCallback
import app.support2.JsonUtils
import app.util3.JsonParseTask

import com.obratec.ting.android.encryptservice.EncryptUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAnnouncementDetail
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.json.JSONObject

class AnnounceRequest : CommonRequestM() {
    companion object {
        /**
         * 协程方式获取主播公告
         */
        suspend fun fetchAnnouncement(
            liveRecordId: Long,
            roomId: Long,
            onlyAuditedData: Boolean
        ): LiveAnnouncementDetail? = suspendCoroutine {
            // Errors resume with null, the same value parseDetail gives for an empty "data" field,
            // so callers see both cases as null.
            requestAnnouncement(liveRecordId, roomId, onlyAuditedData, object : ResultCallback<LiveAnnouncementDetail> {
                override fun onSuccess(data: LiveAnnouncementDetail?) {
                    it.resume(data)
                }

                override fun onError(code: Int, message: String?) {
                    it.resume(null)
                }
            })
        }

        /**
         * 普通获取主播公告
         */
        fun requestAnnouncement(
            liveRecordId: Long,
            roomId: Long,
            onlyAuditedData: Boolean,
            callback: ResultCallback<LiveAnnouncementDetail>
        ) {
            val params = hashMapOf<String, String>().apply {
                // Non-positive ids are omitted; for example liveRecordId 0 with roomId 12 sends
                // only roomId=12 and needSuccessData.
                if (liveRecordId > 0) {
                    put("liveRecordId", liveRecordId.toString())
                }
                if (roomId > 0) {
                    put("roomId", roomId.toString())
                }
                // The flag is always sent, as the string "true" or "false".
                put("needSuccessData", onlyAuditedData.toString())
            }

            baseGetRequest(
                LiveUrls.sharedInstance().topicDetailV5Url(),
                params,
                callback,
                { parseDetail(it) }
            )
        }

        private fun parseDetail(json: String): LiveAnnouncementDetail? {
            return try {
                // optString yields an empty string when "data" is absent, so a missing or blank
                // field gives null; malformed JSON is caught below and also gives null.
                val data = JSONObject(json).optString("data")
                if (data.isNullOrBlank()) {
                    null
                } else {
                    JsonUtils.fromJson(data, LiveAnnouncementDetail::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 协程方式发布主播公告
         */
        @JvmOverloads
        suspend fun publishAnnouncement(
            liveRecordId: Long,
            roomId: Long,
            content: String,
            tagId: Long? = null,
            albumList: List<MediaInfo> = emptyList()
        ): SimpleResult = suspendCoroutine {
            requestPublish(liveRecordId, roomId, content, tagId, albumList, object : ResultCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    // Only a parsed true counts as success; a null or false result becomes a
                    // failed SimpleResult with no message.
                    it.resume(SimpleResult(data == true, null))
                }

                override fun onError(code: Int, message: String?) {
                    // The error code is dropped; only the message reaches the SimpleResult.
                    it.resume(SimpleResult(false, message))
                }

            })
        }

        /**
         * 更新主播公告
         */
        @JvmOverloads
        fun requestPublish(
            liveRecordId: Long,
            roomId: Long,
            content: String,
            tagId: Long? = null,
            albumList: List<MediaInfo> = emptyList(),
            callback: ResultCallback<Boolean>
        ) {
            val params = hashMapOf<String, String>().apply {
                if (liveRecordId > 0) {
                    put("liveRecordId", liveRecordId.toString())
                }
                if (roomId > 0) {
                    put("roomId", roomId.toString())
                }
                put("content", content)
                // A null tagId is compared as -1, so only positive tag ids are sent; 0 or null
                // leaves the key out.
                if ((tagId ?: -1L) > 0) {
                    put("tagId", tagId.toString())
                }
            }

            // The media list is sent only when non-empty, as a JSON string, in a copy of params,
            // so params itself keeps only the base fields.
            if (albumList.isNotEmpty()) {
                val array = JsonUtils.toJson(albumList)
                val newParams = hashMapOf<String, String>()
                newParams.putAll(params)
                newParams["noticeMediaInfoList"] = array
                postParams(newParams, callback)
            } else {
                postParams(params, callback)
            }
        }

        private fun postParams(
            params: HashMap<String, String>,
            callback: ResultCallback<Boolean>
        ) {
            val context = BaseApplication.getMyApplicationContext()
            // With no application context there is nothing to sign with, so the callback fails
            // with code -1 and no request is made.
            if (context == null) {
                callback.onError(-1, "请求上下文为空")
                return
            }
            val encryptUtil = EncryptUtil.getInstance(context)
            // addSignature gets the final map, including noticeMediaInfoList when present, before
            // it is posted.
            encryptUtil.addSignature(context, params)
            basePostRequest(
                LiveUrls.sharedInstance().topicPublishV6Url(),
                params,
                callback,
                { parseSuccess(it) }
            )
        }

        private fun parseSuccess(json: String): Boolean = try {
            val jo = JSONObject(json)
            // Success means "ret" exists and equals 0; for example {"ret":0} gives true, while
            // {"ret":1} or {} gives false.
            if (jo.has("ret")) {
                jo.optInt("ret") == 0
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        /**
         * 更新主播公告（Body)
         */
        fun submitRaw(params: Map<String, String>, callBack: ResultCallback<String>) {
            // Posts the caller's map unchanged to topicPublishUrl; unlike postParams, no signature
            // is added here.
            basePostRequest(
                LiveUrls.sharedInstance().topicPublishUrl(),
                params,
                callBack,
                { parseResultFlag(it) })
        }

        private fun parseResultFlag(
            json: String
        ): String = try {
            val jo = JSONObject(json)
            if (jo.has("ret")) {
                // Success maps to "1"; a nonzero or missing "ret" and any exception map to an
                // empty string.
                if (jo.optInt("ret") == 0) {
                    "1"
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        /**
         * 协程方式更新主播公告
         */
        suspend fun updateAnnouncement(
            liveRecordId: Long,
            roomId: Long,
            content: String,
            tagId: Long?,
            albumList: List<MediaInfo>
        ): SimpleResult = suspendCoroutine {
            requestUpdate(liveRecordId, roomId, content, tagId, albumList, object : ResultCallback<Boolean> {
                override fun onSuccess(data: Boolean?) {
                    it.resume(SimpleResult(data == true, null))
                }

                override fun onError(code: Int, message: String?) {
                    it.resume(SimpleResult(false, message))
                }
            })
        }

        /**
         * 更新主播公告
         */
        fun requestUpdate(
            liveRecordId: Long,
            roomId: Long,
            content: String,
            tagId: Long?,
            albumList: List<MediaInfo>,
            callback: ResultCallback<Boolean>
        ) {
            // Values are Any? so the media list stays a list of objects and goes into the body as
            // a nested array, not as the pre-encoded string requestPublish uses.
            val params = hashMapOf<String, Any?>().apply {
                if (liveRecordId > 0) {
                    put("liveRecordId", liveRecordId.toString())
                }
                if (roomId > 0) {
                    put("roomId", roomId.toString())
                }
                put("content", content)
                if ((tagId ?: -1L) > 0) {
                    put("tagId", tagId.toString())
                }

                if (albumList.isNotEmpty()) {
                    put("noticeMediaInfoList", albumList)
                }
            }
            // The whole map is converted to JSON by JsonParseTask; RawPostCallback then posts the
            // resulting string or reports the conversion error.
            JsonParseTask<String>().toJsonAsync(params, RawPostCallback(callback))
        }

        private class RawPostCallback(private val callback: ResultCallback<Boolean>) : JsonParseTask.ResultCallback<String> {
            override fun onError(e: Exception?) {
                // The exception message, when present, is appended to the error text; the code is
                // always -1.
                val errMsg = if (e?.message == null) {
                    "请求参数转换出错"
                } else {
                    "请求参数转换出错：${e.message}"
                }
                callback.onError(-1, errMsg)
            }

            override fun onSuccess(result: String?) {
                if (result == null) {
                    callback.onError(-1, "请求参数转换为空")
                    return
                }
                // The JSON string goes to basePostRequestWithStr with the draft-save URL, and no
                // signature is added.
                basePostRequestWithStr(
                    LiveUrls.sharedInstance().topicDraftSaveUrl(),
                    result,
                    callback,
                    { parseSuccess(it) }
                )
            }

            companion object {
                /**
                 * Uses the same rule as the outer parseSuccess: true only when "ret" is present
                 * and equals 0.
                 */
                private fun parseSuccess(json: String): Boolean = try {
                    val jo = JSONObject(json)
                    if (jo.has("ret")) {
                        jo.optInt("ret") == 0
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }
    }
}
