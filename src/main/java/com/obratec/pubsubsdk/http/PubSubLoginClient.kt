/*
 * Fetches publish-subscribe login data, meaning an address list and a user id, over HTTP and
 * returns it through a suspend call. getPubSubLoginInfo builds form parameters and enqueues the
 * request. LoginResponseParser then turns the body into a LoginResponse, and LoginCallback resumes
 * the suspended coroutine with Success or Failure. getOrCreate lazily makes a single shared
 * instance that holds only the application context.
 */
package com.obratec.pubsubsdk.http

import android.annotation.SuppressLint
import android.content.Context
import app.http2.ResultCallback
import app.net.endpoints.ServerUrls
import app.request.HttpRequests
import com.obratec.pubsubsdk.constants.ClientType
import com.obratec.ting.android.xmutil.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

/**
 * @desc 发布订阅登录endpoint
 */
class PubSubLoginClient private constructor(context: Context) :
    HttpRequests() {

    companion object {
        private const val TAG = "pubsub_dev"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: PubSubLoginClient? = null

        /**
         * Double-checked locking: the context passed by the first caller builds the instance, and
         * contexts passed on later calls are ignored.
         */
        fun getOrCreate(context: Context): PubSubLoginClient =
            instance ?: synchronized(this) {
                instance ?: PubSubLoginClient(context).also { instance = it }
            }
    }

    /**
     * Keeping the application context rather than the given one means the static instance does not
     * hold an Activity.
     */
    private val appContext = context.applicationContext

    /**
     * @desc 启用协程获取
     */
    suspend fun getPubSubLoginInfo(
        appId: String,
        userId: Long,
        cookie: String?
    ): RequestResult<LoginResponse> = suspendCoroutine { continuation ->
        val requestParams = mutableMapOf<String, String>()
        requestParams["protocolType"] = "1"
        requestParams["appId"] = appId
        requestParams["ts"] = System.currentTimeMillis().toString()
        requestParams["userId"] = userId.toString()
        requestParams["clientType"] = ClientType.CLIENT_TYPE_ANDROID.value.toString()
        // Cookies are sent only when non-null and non-empty.
        if (!cookie.isNullOrEmpty()) {
            requestParams["cookies"] = cookie
        }
        // The URL ends with a fresh millisecond timestamp, read apart from "ts", so the two values
        // can differ slightly.
        enqueue(ServerUrls.LOGIN_URL + "/" + System.currentTimeMillis(),
            requestParams, LoginCallback(continuation), LoginResponseParser(), 0, "")
    }

    /**
     * @desc 登录接口
     */
    class LoginCallback(private val continuation: Continuation<RequestResult<LoginResponse>>) :
        ResultCallback<LoginResponse> {
        /**
         * suspendCoroutine allows one resume only, so a second callback on the same continuation
         * throws IllegalStateException.
         */
        override fun onSuccess(rsp: LoginResponse?) {
            Logger.d(TAG, "getPubSubLoginInfo onSuccess:${Thread.currentThread()}")
            // A null parsed response is reported as Failure with code -1.
            if (rsp !== null) {
                continuation.resume(RequestResult.Success<LoginResponse>(rsp))
            } else {
                continuation.resume(RequestResult.Failure(errCode = -1, errMsg = "Rsp is null"))
            }
        }

        override fun onError(code: Int, message: String?) {
            Logger.d(TAG, "getPubSubLoginInfo onError:${Thread.currentThread()}")
            // A null message becomes an empty errMsg.
            continuation.resume(RequestResult.Failure(errCode = code, errMsg = message ?: ""))
        }
    }

    class LoginResponseParser : HttpRequests.ResponseParser<LoginResponse> {
        override fun success(content: String?): LoginResponse {
            // Null content yields code 0, null data and userId 0, not a Failure.
            content ?: return LoginResponse(0, null, 0)
            val jsonObj = JSONObject(content)
            val rspJsonObj = jsonObj.optJSONObject("data")
            // A missing "ret" gives -1.
            val ret = jsonObj.optInt("ret", -1)
            if (rspJsonObj != null) {
                val userId = rspJsonObj.optLong("userId", 0)
                val jsonArray = rspJsonObj.optJSONArray("data")
                // Non-object entries are skipped, a missing "ip" becomes "", and a missing "port"
                // becomes -1. For example, [{"ip":"a","port":80}, 5] yields one AddressInfo("a",
                // 80).
                val data = jsonArray?.let { array ->
                    (0 until array.length()).mapNotNull { index ->
                        array.optJSONObject(index)?.let { encode ->
                            AddressInfo(
                                encode.optString("ip", ""),
                                encode.optInt("port", -1)
                            )
                        }
                    }
                } ?: emptyList()
                return LoginResponse(
                    ret,
                    data,
                    userId
                )
            }
            // Without a "data" object, ret is kept but data is null and userId is 0.
            return LoginResponse(ret, null, 0)
        }
    }
}
