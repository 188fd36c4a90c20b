package app.live.verify2

import app.liveurl.LiveUrls
import app.net.callback2.RequestCallback
import com.google.gson.Gson
import com.obratec.ting.android.live.biz.userverify.model.UserCurrentVerifyInfo
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyConfig
import org.json.JSONObject
import request.BaseRequest

/**
 * The two verification requests VerifyInfoFetcher makes: the scene verification config and the
 * user's current verification state. Both answer the "data" object of a ret == 0 reply; any other
 * reply, or a parse failure, reaches the callback as onError.
 *
 * The tree names no verification endpoint: the paths below sit under the verification web
 * service the app already names (anchor-verify-web) and are not known from the first commit.
 */
object VerifyApi {
    private fun baseUrl(): String = LiveUrls.sharedInstance().getLiveServerMobileHttpHost() + "anchor-verify-web"

    fun requestVerifyConfig(callback: RequestCallback<XmLiveVerifyConfig>) {
        request(baseUrl() + "/v1/verify/config", XmLiveVerifyConfig::class.java, callback)
    }

    fun requestVerifyInfo(callback: RequestCallback<UserCurrentVerifyInfo>) {
        request(baseUrl() + "/v1/verify/user/info", UserCurrentVerifyInfo::class.java, callback)
    }

    private fun <T> request(url: String, type: Class<T>, callback: RequestCallback<T>) {
        BaseRequest.request(url, HashMap(), callback) { content ->
            val json = JSONObject(content)
            val ret = json.optInt("ret", -1)
            if (ret != 0) {
                throw IllegalStateException(json.optString("msg"))
            }
            gson.fromJson(json.optString("data"), type)
        }
    }

    private val gson = Gson()
}
