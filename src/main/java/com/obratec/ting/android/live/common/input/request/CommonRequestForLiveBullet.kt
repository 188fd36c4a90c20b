/*
 * Fetches the user's bullet templates with a GET request and turns the response into a map keyed
 * by category. getUserBulletTemplate passes the URL, parameters and callback to baseGetRequest,
 * with parseUserBulletTemplate as the converter for the raw body. The parser unwraps the
 * "ret"/"data" envelope and reads the "ordinary", "fans" and "noble" objects into
 * LiveUserBulletBean values.
 */
package com.obratec.ting.android.live.common.input.request

import app.liveurl.LiveUrls
import app.support2.JsonUtils
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.input.model.LiveUserBulletBean
import com.obratec.ting.android.xmutil.Logger
import callback.ResultCallback
import org.json.JSONObject
import text.StringUtils

class CommonRequestForLiveBullet : CommonRequestM() {

    companion object {
        const val TAG = "CommonRequestForLiveBullet"
    }

    /**
     * Returns null for a null or blank body, a blank "data" field, or any parse error. It returns
     * an empty map when "ret" is non-zero. Otherwise the map holds only the categories present;
     * for example, {"ret":0,"data":{"fans":{...}}} yields a map with just "fans".
     */
    private fun parseUserBulletTemplate(json: String?): Map<String, LiveUserBulletBean>? {
        Logger.i(TAG, "parseUserBulletTemplate = $json")
        json?.let {
            if (StringUtils.isBlank(it)) {
                return null
            }
            // LinkedHashMap keeps entries in insertion order: ordinary, fans, noble.
            val map = LinkedHashMap<String, LiveUserBulletBean>()
            try {
                val obj = JSONObject(it)
                val ret = obj.optInt("ret")
                // A non-zero status gives an empty map rather than null, so callers get a value
                // with no entries.
                if (ret != 0) {
                    return map
                }
                val data = obj.optString("data")
                if (data == null || StringUtils.isBlank(data)) {
                    return null
                }
                val dataObj = JSONObject(data)
                if (dataObj.has("ordinary")) {
                    map["ordinary"] =
                        JsonUtils.fromJson(
                            dataObj.optString("ordinary"),
                            LiveUserBulletBean::class.java
                        )
                }
                if (dataObj.has("fans")) {
                    map["fans"] =
                        JsonUtils.fromJson(
                            dataObj.optString("fans"),
                            LiveUserBulletBean::class.java
                        )
                }
                if (dataObj.has("noble")) {
                    map["noble"] =
                        JsonUtils.fromJson(
                            dataObj.optString("noble"),
                            LiveUserBulletBean::class.java
                        )
                }
                return map
            } catch (e: Exception) {
                // Any JSON or conversion failure ends in the null return below, dropping any
                // entries already parsed.
                e.printStackTrace()
            }
        }
        return null
    }

    fun getUserBulletTemplate(
        params: MutableMap<String, String>,
        callback: ResultCallback<Map<String, LiveUserBulletBean>>
    ) {
        baseGetRequest(
            LiveUrls.sharedInstance().bulletTemplateUrl(),
            params,
            callback,
            { jsonData ->
                parseUserBulletTemplate(jsonData)
            }
        )
    }

}
