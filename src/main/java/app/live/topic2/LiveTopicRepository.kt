/*
 * Wraps announcement and topic requests for a live room; although it extends ViewModel, it keeps
 * no state. The suspend methods forward to AnnounceRequest and return its result directly.
 * sendTopicContent and updateDescription instead build string parameter maps and report through a
 * ResultCallback. updateDescription decides success with parseResponse, which returns true only
 * for a JSON body whose ret is 0.
 */
package app.live.topic2

import androidx.lifecycle.ViewModel
import app.live.announce.AnnounceRequest
import app.livesettings.SimpleResult
import app.liveurl.LiveUrls
import com.google.gson.Gson
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.model.base.BaseModel
import com.obratec.ting.android.live.lib.livetopic.bean.LiveAnnouncementDetail
import com.obratec.ting.android.live.lib.livetopic.bean.MediaInfo
import callback.ResultCallback

class LiveTopicRepository : ViewModel() {
    companion object {
        /**
         * Any parse exception or null model yields false, so a malformed body reads the same as a
         * rejection by the server.
         */
        private fun parseResponse(response: String): Boolean {
            return try {
                val baseModel = Gson().fromJson(response, BaseModel::class.java)
                baseModel?.ret == 0
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }
    /**
     * 获取直播间的直播预告详情
     */
    suspend fun getAnnouncementDetail(liveRecordId: Long,
                              roomId: Long,
                              hasModified: Boolean): LiveAnnouncementDetail? {
        return AnnounceRequest.fetchAnnouncement(liveRecordId, roomId, hasModified)
    }

    /**
     * 创建预告
     */
    @JvmOverloads
    suspend fun createTopicPost(
        liveRecordId: Long,
        roomId: Long,
        jsonContent: String,
        topicTagId: Long? = null,
        mediaInfos: List<MediaInfo>,
    ): SimpleResult? {
        // createTopicPost and updateTopicPost pass the same arguments to publishAnnouncement, so
        // creating and updating reach the same call.
        return AnnounceRequest.publishAnnouncement(
            liveRecordId,
            roomId,
            jsonContent,
            topicTagId,
            mediaInfos,
        )
    }

    fun sendTopicContent(
        liveRecordId: Long?,
        contentType: String?,
        json: String?,
        tagId: Long?,
        callBack: ResultCallback<String>?,
    ) {
        val params = hashMapOf<String, String>()
        // A missing id becomes "0", and a missing type or content becomes an empty string, so
        // these three keys are always sent.
        params["liveRecordId"] = liveRecordId?.toString() ?: "0"
        params["contentType"] = contentType.orEmpty()
        params["content"] = json.orEmpty()

        // tagId is added only when it is positive. For example, 5 sends "5", while null, 0 or -1
        // leave the key out.
        tagId?.takeIf { it > 0 }?.let { params["tagId"] = it.toString() }

        // The inner callback only relays the raw response string. If callBack is null, the result
        // is dropped.
        AnnounceRequest.submitRaw(
            params,
            object : ResultCallback<String> {
                override fun onSuccess(response: String?) {
                    callBack?.onSuccess(response)
                }

                override fun onError(code: Int, message: String?) {
                    callBack?.onError(code, message)
                }
            })

    }

    suspend fun updateTopicPost(
        liveRecordId: Long,
        roomId: Long,
        jsonContent: String,
        tagId: Long? = null,
        mediaInfos: List<MediaInfo>,
    ): SimpleResult? {
        return AnnounceRequest.publishAnnouncement(
            liveRecordId,
            roomId,
            jsonContent,
            tagId,
            mediaInfos,
        )
    }


    /**
     * 更新描述和话题标签
     */
    fun updateDescription(
        liveId: Long?,
        topicTagId: Long?,
        description: String?,
        callBack: ResultCallback<Boolean>?
    ) {
        val params = hashMapOf<String, String>().apply {
            put("id", liveId?.toString() ?: "0")
            // Unlike sendTopicContent, a missing or non-positive tag is sent as "-1" instead of
            // being omitted, so 0 becomes "-1".
            put("topicTagId", if (topicTagId != null && topicTagId > 0) topicTagId.toString() else "-1")
            put("description", description ?: "")
        }

        // The map is serialised into a JSON body, and the lambda turns the raw response string
        // into the Boolean passed to callBack.
        CommonRequestM.basePostRequestWithStr(
            LiveUrls.sharedInstance().updateDescriptionUrl,
            CommonRequestM.sGson.toJson(params),
            callBack
        ) {
            parseResponse(it)
        }
    }
}
