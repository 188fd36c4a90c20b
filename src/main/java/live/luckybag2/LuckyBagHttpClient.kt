/*
 * Fetches lucky bag info over HTTP: requestLuckyBagInfo issues a GET to the lottery show URL with
 * the given parameters and callback, and passes parseLuckyBagInfo as the parser for the response
 * body.
 */
package live.luckybag2

import app.liveurl.LiveUrls
import app.support2.JsonUtils
import callback.ResultCallback
import com.google.gson.JsonParser
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.lib.luckybag.LiveLuckyBagInfo
import com.obratec.ting.android.xmutil.Logger

internal class LuckyBagHttpClient : CommonRequestM() {
    /*
    * 获取福袋信息
    * */
    fun requestLuckyBagInfo(params: Map<String, String>, callback: ResultCallback<LiveLuckyBagInfo?>) {
        baseGetRequest(
            LiveUrls.sharedInstance().lotteryShowUrl(),
            params, callback
        ) { json -> parseLuckyBagInfo(json) }
    }

    /**
     * Returns the data object only when ret is 0 and data is present; a non-zero ret, a missing
     * data field, or any exception (for example ret absent, so get returns null and asInt throws)
     * gives null.
     */
    private fun parseLuckyBagInfo(json: String): LiveLuckyBagInfo? {
        Logger.i("CommonRequestForLiveLuckyBag", "parseJsonForLuckyBagInfo = $json")
        try {
            val jObject = JsonParser().parse(json).asJsonObject
            if (jObject.get("ret").asInt == 0) {
                if (jObject.has("data")) {
                    return JsonUtils.fromJsonElement(jObject.getAsJsonObject("data"), LiveLuckyBagInfo::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    companion object
}
