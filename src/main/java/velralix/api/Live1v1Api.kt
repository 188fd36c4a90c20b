/*
 * Wraps the one-to-one live room backend calls. Each public method picks a URL from LiveUrls,
 * builds a query or body map, and hands it, with the caller's callback and a parser lambda, to the
 * request helpers inherited from CommonRequestM. The companion's private parsers turn the raw
 * response text into a model, a list, an integer or a (success, message) Pair. Most parsers
 * require a status field ("code" or "ret", depending on the endpoint) to be 0 and then deserialize
 * the "data" text with the shared sGson instance. Any exception is printed and becomes null or
 * (false, ""). The methods here keep no state of their own, so they can be called in any order.
 */
package velralix.api

import android.text.TextUtils
import android.util.Pair
import app.liveurl.LiveUrls
import com.obratec.live.velralix.model.Live1v1AvatarRecommend
import com.obratec.live.velralix.model.Live1v1MatchResult
import com.obratec.live.velralix.model.Live1v1RematchPopup
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.live.velralix.model.Live1v1RtcInfo
import com.obratec.live.velralix.model.rolecard.RoleCardListModel
import com.obratec.live.velralix.model.rolecard.RoleCardTagModel
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel
import callback.ResultCallback
import org.json.JSONObject
import java.util.LinkedHashMap

class Live1v1Api : CommonRequestM() {
    /**
     * Only positive arguments go into the body, so zero or a negative value means "not set":
     * channel=2, excludedAnchorId=0, source=0 sends just {"channel":2}.
     */
    fun requestMatch(
        channel: Int,
        excludedAnchorId: Long,
        source: Int,
        callback: ResultCallback<Live1v1MatchResult>?,
    ) {
        val body = LinkedHashMap<String, Any>()
        if (channel > 0) {
            body["channel"] = channel
        }
        if (source > 0) {
            body["source"] = source
        }
        if (excludedAnchorId > 0L) {
            body["excludedAnchorId"] = excludedAnchorId
        }
        // When no argument was positive, null is passed instead of an empty map, so the request
        // carries no parameter map at all.
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().cardMatchV2Url(),
            body.ifEmpty { null },
            callback,
        ) { response -> parseMatchResult(response) }
    }

    /**
     * The result is read from the "code" field; any parse failure reports (false, "").
     */
    fun cancelMatch(
        matchId: String,
        cancelType: Int,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().cardMatchCancelUrl(),
            mutableMapOf(
                "matchId" to matchId,
                "cancelType" to cancelType,
            ),
            callback,
        ) { response -> parseCodeOutcome(response) }
    }

    fun getRematchPopup(
        roomId: Long,
        recordId: Long,
        callback: ResultCallback<Live1v1RematchPopup>?,
    ) {
        // Ids are converted to decimal strings because the query map is typed String to String.
        baseGetRequest(
            LiveUrls.sharedInstance().rematchPopupUrl(),
            mutableMapOf<String, String>().apply {
                put("roomId", roomId.toString())
                put("recordId", recordId.toString())
            },
            callback,
        ) { response -> parseRematchPopup(response) }
    }

    /**
     * The callback is non-nullable here, unlike the other methods, and its parser ignores the
     * status field entirely.
     */
    fun getRtcInfo(
        roomId: Long,
        callback: ResultCallback<Live1v1RtcInfo>,
    ) {
        baseGetRequest(
            LiveUrls.sharedInstance().roomRtcInfoUrl(),
            mutableMapOf<String, String>().apply { put("roomId", roomId.toString()) },
            callback,
        ) { response -> parseRtcInfo(response) }
    }

    /**
     * roomId is nullable and goes into the body as is; volumesJson is sent as a plain string
     * value, not parsed into nested JSON.
     */
    fun uploadVolumes(
        recordId: Long,
        roomId: Long?,
        userType: Int,
        volumesJson: String,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().volumeReportUrl(),
            mutableMapOf(
                "roomId" to roomId,
                "recordId" to recordId,
                "userType" to userType,
                "volumesJson" to volumesJson,
            ),
            callback,
        ) { response -> parseCodeOutcome(response) }
    }

    fun submitHangup(
        recordId: Long,
        connectedUserId: Long,
        hangupReason: String,
        imageUrls: List<String>?,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        val params = mutableMapOf<String, Any>(
            "recordId" to recordId,
            "connectedUserId" to connectedUserId,
            "hangupReason" to hangupReason,
        )
        // A null list and an empty list are treated alike: "imageUrls" is then left out of the
        // body rather than sent empty.
        if (!imageUrls.isNullOrEmpty()) {
            params["imageUrls"] = imageUrls
        }
        // The parser accepts either "code" or "ret" and either "message" or "msg" from this
        // endpoint.
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().anchorHangupReportUrl(),
            params,
            callback,
        ) { response -> parseCodeMessagePair(response) }
    }

    /**
     * The caller's parameters are passed through unchanged; success here needs "ret" equal to 0.
     */
    fun getCharacterCards(
        requestParams: MutableMap<String, String>?,
        callback: ResultCallback<MutableList<CharacterCardModel?>?>?,
    ) {
        baseGetRequest(
            LiveUrls.sharedInstance().randomListUrl(),
            requestParams,
            callback,
        ) { response -> parseCharacterCards(response) }
    }

    /**
     * The caller's map is posted as is, and the outcome is taken from "ret" and "msg".
     */
    fun submitParams(
        requestParams: MutableMap<String?, Any?>?,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().cardMatchUrl(),
            requestParams,
            callback,
        ) { response -> parseRetPair(response) }
    }

    fun selectCharacter(
        characterId: Long,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        // characterId is sent as its decimal string, not as a JSON number.
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().characterCardDeleteUrl(),
            mutableMapOf<String, String>().apply { put("characterId", characterId.toString()) },
            callback,
        ) { response -> parseRetPairMsg(response) }
    }

    /**
     * No parameters are sent; the callback gets the integer held in "data", or null when it is
     * missing or not an integer.
     */
    fun getCount(callback: ResultCallback<Int?>?) {
        baseGetRequest(
            LiveUrls.sharedInstance().contactFreeTimesUrl(),
            null,
            callback,
        ) { response -> parseIntegerData(response) }
    }

    fun getRoomDetail(
        requestParams: MutableMap<String, String?>?,
        callback: ResultCallback<Live1v1RoomDetail?>?,
    ) {
        // The parser merges two fields of the response's "data" object into one Live1v1RoomDetail.
        baseGetRequest(
            LiveUrls.sharedInstance().roomDetailUrl(),
            requestParams,
            callback,
        ) { response -> parseRoomDetail(response) }
    }

    fun getRoleCardList(callback: ResultCallback<RoleCardListModel?>?) {
        // Unlike most list calls, the parser does not check a status field before reading "data".
        baseGetRequest(
            LiveUrls.sharedInstance().characterCardManageListUrl(),
            null,
            callback,
        ) { response -> parseRoleCardList(response) }
    }

    fun getRoleCardTags(
        requestParams: MutableMap<String, String>?,
        callback: ResultCallback<MutableList<RoleCardTagModel?>?>?,
    ) {
        baseGetRequest(
            LiveUrls.sharedInstance().characterCardTagsUrl(),
            requestParams,
            callback,
        ) { response -> parseRoleCardTags(response) }
    }

    fun submitForm(
        requestParams: MutableMap<String?, Any?>?,
        callback: ResultCallback<Pair<Boolean, String>>?,
    ) {
        basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().characterCardCreateUrl(),
            requestParams,
            callback,
        ) { response -> parseRetOutcome(response) }
    }

    fun getAvatarRecommendations(callback: ResultCallback<MutableList<Live1v1AvatarRecommend?>?>?) {
        baseGetRequest(
            LiveUrls.sharedInstance().avatarRecommendUrl(),
            null,
            callback,
        ) { response -> parseAvatarRecommendList(response) }
    }

    companion object {
        /**
         * optInt("code") without a fallback yields 0 when the key is absent, so a response like
         * {"data":{...}} with no "code" still parses as a success.
         */
        private fun parseMatchResult(response: String?): Live1v1MatchResult? {
            try {
                val json = JSONObject(response)
                if (json.optInt("code") == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        // "data" is read back as JSON text and then handed to Gson to build the
                        // model.
                        return CommonRequestM.sGson.fromJson(dataStr, Live1v1MatchResult::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Here the fallback is -1, so a missing "code" gives false. For example, {"msg":"busy"}
         * yields (false, "busy").
         */
        private fun parseCodeOutcome(response: String?): Pair<Boolean, String> {
            try {
                val json = JSONObject(response)
                return Pair<Boolean, String>(
                    (json.optInt("code", -1) == 0),
                    json.optString("msg"),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached only when the text cannot be parsed as JSON or another exception occurs.
            return Pair<Boolean, String>(
                false,
                "",
            )
        }

        private fun parseRematchPopup(response: String?): Live1v1RematchPopup? {
            try {
                val json = JSONObject(response)
                // "code" wins when both keys are present. For {"ret":0,"data":{...}} the code is 0
                // and the popup is parsed, while a response with neither key gets -1 and returns
                // null.
                val code = if (json.has("code")) {
                    json.optInt("code", -1)
                } else {
                    json.optInt("ret", -1)
                }
                if (code == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        return CommonRequestM.sGson.fromJson<Live1v1RematchPopup?>(
                            dataStr,
                            Live1v1RematchPopup::class.java,
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }


        private fun parseRtcInfo(response: String?): Live1v1RtcInfo? {
            try {
                val json = JSONObject(response)
                // No status check is made, so a non-empty "data" is parsed even when the response
                // reports an error code.
                if (!json.has("data")) {
                    return null
                }
                val dataStr = json.getString("data")
                if (!TextUtils.isEmpty(dataStr)) {
                    return CommonRequestM.sGson.fromJson<Live1v1RtcInfo?>(dataStr, Live1v1RtcInfo::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun parseCodeMessagePair(response: String?): Pair<Boolean, String> {
            try {
                val json = JSONObject(response)
                // Status and message keys each fall back independently. {"ret":0,"msg":"ok"} gives
                // (true, "ok"), and a body with none of the four keys gives (false, "").
                val ret = if (json.has("code")) {
                    json.optInt("code", -1)
                } else {
                    json.optInt("ret", -1)
                }
                val message = if (json.has("message")) {
                    json.optString("message")
                } else {
                    json.optString("msg")
                }
                return Pair<Boolean, String>((ret == 0), message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Pair<Boolean, String>(
                false,
                "",
            )
        }

        /**
         * A missing "ret" counts as 0, as in parseMatchResult.
         */
        private fun parseCharacterCards(response: String?): MutableList<CharacterCardModel?>? {
            try {
                val json = JSONObject(response)
                if (json.optInt("ret") == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        return CommonRequestM.sGson.fromJson<MutableList<CharacterCardModel?>?>(
                            dataStr,
                            CharacterCardListType().type,
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Success requires "ret" to be present and 0, because the fallback is -1.
         */
        private fun parseRetPair(response: String?): Pair<Boolean, String> {
            try {
                val json = JSONObject(response)
                return Pair<Boolean, String>(
                    (json.optInt("ret", -1) == 0),
                    json.optString("msg"),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Pair<Boolean, String>(false, "")
        }

        /**
         * Same logic as parseRetPair: "ret" must be present and 0, and the message comes from
         * "msg".
         */
        private fun parseRetPairMsg(response: String?): Pair<Boolean, String> {
            try {
                val json = JSONObject(response)
                return Pair<Boolean, String>(
                    (json.optInt("ret", -1) == 0),
                    json.optString("msg"),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Pair<Boolean, String>(false, "")
        }

        /**
         * Same check again, used for the character card create endpoint's reply.
         */
        private fun parseRetOutcome(response: String?): Pair<Boolean, String> {
            try {
                val json = JSONObject(response)
                return Pair<Boolean, String>(
                    (json.optInt("ret", -1) == 0),
                    json.optString("msg"),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Pair<Boolean, String>(false, "")
        }

        /**
         * Like parseRtcInfo, this reads "data" without looking at any status field.
         */
        private fun parseRoleCardList(response: String?): RoleCardListModel? {
            try {
                val json = JSONObject(response)
                if (!json.has("data")) {
                    return null
                }
                val dataStr = json.getString("data")
                if (!TextUtils.isEmpty(dataStr)) {
                    return CommonRequestM.sGson.fromJson<RoleCardListModel?>(
                        dataStr,
                        RoleCardListModel::class.java,
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun parseRoleCardTags(response: String?): MutableList<RoleCardTagModel?>? {
            try {
                val json = JSONObject(response)
                // A missing "ret" counts as success here, as in the other no-fallback checks.
                if (json.optInt("ret") == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        return CommonRequestM.sGson.fromJson<MutableList<RoleCardTagModel?>?>(
                            dataStr,
                            RoleCardTagListType().type,
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * A missing "ret" is treated as 0, as in parseMatchResult.
         */
        private fun parseIntegerData(response: String?): Int? {
            try {
                val json = JSONObject(response)
                if (json.optInt("ret") == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        // Non-integer text throws NumberFormatException, which is caught, so "5"
                        // yields 5 while "3.5" yields null.
                        return dataStr.toInt()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun parseRoomDetail(response: String?): Live1v1RoomDetail? {
            try {
                val json = JSONObject(response)
                if (json.optInt("ret") == 0 && json.has("data")) {
                    // "data" must itself be a JSON object; if it is not, the constructor throws
                    // and the method returns null.
                    val dataJson = JSONObject(json.optString("data"))
                    // An absent tipMessage becomes "" rather than null.
                    val tipMessage = dataJson.optString("tipMessage", "")
                    val roomDetailStr = dataJson.optString("roomDetail")
                    if (!TextUtils.isEmpty(roomDetailStr)) {
                        val roomDetail = CommonRequestM.sGson.fromJson(
                            roomDetailStr,
                            Live1v1RoomDetail::class.java,
                        )
                        // The tip lives beside roomDetail in the response, so it is copied onto
                        // the model after Gson builds it. For example,
                        // {"ret":0,"data":{"tipMessage":"hi","roomDetail":{...}}} returns a detail
                        // whose tipMessage is "hi".
                        roomDetail.tipMessage = tipMessage
                        return roomDetail
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun parseAvatarRecommendList(response: String?): MutableList<Live1v1AvatarRecommend?>? {
            try {
                val json = JSONObject(response)
                // A missing "ret" counts as success here as well; items are typed through
                // AvatarRecommendListType.
                if (json.optInt("ret") == 0 && json.has("data")) {
                    val dataStr = json.optString("data")
                    if (!TextUtils.isEmpty(dataStr)) {
                        return CommonRequestM.sGson.fromJson<MutableList<Live1v1AvatarRecommend?>?>(
                            dataStr,
                            AvatarRecommendListType().type,
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

    }
}
