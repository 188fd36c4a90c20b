/*
 * Issues GET requests for noble data through the inherited baseGetRequest, handing it a lambda
 * that turns the raw response text into an entity for the callback. requestUserNoble fetches the
 * current user's noble info using parameters from LiveCommonUtils2.createNoCacheParams, while
 * queryOnlineNoble asks for the nobles in a room keyed by chat, room and anchor ids. Both parsers
 * return null instead of throwing when the response cannot be used, so callbacks must handle a
 * null result.
 */
package app.live.noble

import app.liveurl.LiveUrls
import callback.ResultCallback
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.component.noble.entity.ModelOnlineNoble
import com.obratec.ting.android.live.common.component.noble.entity.UserNobleInfo
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.xmutil.Logger
import org.json.JSONObject
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 贵族网络请求封装
 */
class NobleOnlineRequest : CommonRequestM() {

    companion object {
        internal fun requestUserNoble(callBack: ResultCallback<UserNobleInfo>?) {
            val map = LiveCommonUtils2.createNoCacheParams()
            baseGetRequest(
                NobleUrls.instance.mySimpleUrl,
                map,
                callBack
            ) { response -> parseUserNoble(response) }
        }

        /**
         * 查询当前房间内的贵族信息
         */
        @JvmStatic
        @JvmOverloads
        fun queryOnlineNoble(
            chatId: Long,
            roomId: Long,
            anchorUid: Long,
            callBack: ResultCallback<ModelOnlineNoble?>? = null
        ) {
            val map: MutableMap<String, String> = HashMap()
            map["chatId"] = chatId.toString()
            map["roomId"] = roomId.toString()
            map["anchorUid"] = anchorUid.toString()
            baseGetRequest(
                LiveUrls.sharedInstance().nobleRoomListUrl(),
                map,
                callBack
            ) { response -> parseOnlineNoble(response) }
        }

        /**
         * Accepts the Gson-parsed ModelOnlineNoble only when its ret field is 0; a non-zero ret, a
         * null parse result or a malformed body (which is logged) all yield null.
         */
        private fun parseOnlineNoble(response: String): ModelOnlineNoble? {
            try {
                val onlineNoble = sGson.fromJson(
                    response,
                    ModelOnlineNoble::class.java
                )
                if (onlineNoble != null && onlineNoble.ret == 0) {
                    return onlineNoble
                }
            } catch (e: Exception) {
                Logger.e("queryOnlineNoble", "error msg: ModelOnlineNoble format error ", e)
            }
            return null
        }

        /**
         * Reads the top-level JSON object, takes its data field as a string and parses that with
         * Gson; any failure is swallowed silently and yields null.
         */
        private fun parseUserNoble(response: String): UserNobleInfo? {
            try {
                val `object` = JSONObject(response)
                val userId = sGson.fromJson(
                    `object`.optString("data"),
                    UserNobleInfo::class.java
                )
                if (userId != null) {
                    return userId
                }
            } catch (ignore: Exception) {
            }
            return null
        }

    }
}
