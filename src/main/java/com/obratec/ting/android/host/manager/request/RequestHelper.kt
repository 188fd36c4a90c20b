/*
 * Sends form POST requests asynchronously and attaches user-agent, cookie and accept headers built
 * from app, device and login state. executeRequest builds the form request and enqueueRequest adds
 * the output of buildHeaders before handing the request to AppConfig2. RequestCallbackAdapter then
 * reads the response body, runs the parser and dispatches onSuccess or onError through
 * TaskScheduler.postMain. The package name, version name, device id and user agent are cached in
 * this singleton after the first time they are computed; the cookie is rebuilt for every request.
 */
package com.obratec.ting.android.host.manager.request

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.async.TaskScheduler
import app.config3.ConfigDefaults
import app.config3.SchemeConfig
import app.network.AppConfig2
import app.network.HttpCallback
import app.network.RequestFactory
import app.util3.TingDataHelper
import app.util3.TingDataStore
import callback.ResultCallback as Callback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.util.constant.CommonConstants
import com.obratec.ting.android.host.util.constant.ServerUrlConfig
import com.obratec.ting.android.xmutil.BaseDeviceUtil
import com.obratec.ting.android.xmutil.Logger
import login.UserInfoManager
import okhttp3.Request
import okhttp3.Response
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

/**
 * 网络请求工具类
 */
object RequestHelper {

    /**
     * Holds the version name cut to at most three dot-separated parts. While it is null or empty,
     * getAppVersion queries PackageManager again.
     */
    private var cachedVersionName: String? = null
    private var cachedPackageName: String? = null
    private var cachedDeviceId: String? = null
    private var cachedUserAgent: String = ""

    /**
     * Checks the memory cache first, then the value stored in TingDataStore. Only when neither
     * exists does it create a new UUID and store it, so the same id survives restarts.
     */
    fun getDeviceId(): String {
        val cached = cachedDeviceId
        if (cached != null) return cached

        val context = BaseApplication.getMyApplicationContext()
        var randomId = TingDataStore.getInstance(context).getStringWithDefault(
            "key_no_privacy_random_device_id", ""
        )

        if (randomId.isNullOrEmpty()) {
            // replaceRange swaps characters 0 to 3, so the id keeps its 36-character length: the
            // literal prefix followed by the remaining 32 UUID characters.
            randomId = UUID.randomUUID().toString().replaceRange(0, 4, "xmly")
            TingDataStore.getInstance(context).putString(
                "key_no_privacy_random_device_id", randomId
            )
        }

        cachedDeviceId = randomId
        return randomId!!
    }

    fun getPackageName(): String? {
        // A null context leaves the cache null, so a later call tries again.
        if (cachedPackageName.isNullOrEmpty()) {
            cachedPackageName = getAppContext()?.packageName
        }
        return cachedPackageName
    }

    /**
     * Posts metaId=1. The parser lambda ignores the body and returns true, and both callbacks
     * discard the outcome.
     */
    fun reportNotAgreePrivacy() {
        val url = ServerUrlConfig.getInstanse().notAgreePrivacyReportUrl
        val params = mutableMapOf<String, String>().apply { put("metaId", "1") }
        executeRequest(url, params, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean?) {}
            override fun onError(code: Int, message: String?) {}
        }) { true }
    }

    private fun <T> enqueueRequest(
        builder: Request.Builder,
        callback: Callback<T>,
        parser: CommonRequestM.ResponseParser<T>
    ) {
        // Headers are rebuilt for each request, so a login or logout reaches the next cookie.
        // builder.header replaces any value already set under the same name.
        val headers = buildHeaders()
        for ((key, value) in headers.entries) {
            builder.header(key, value)
        }
        AppConfig2.getInstance().enqueue(builder.build(), RequestCallbackAdapter(callback, parser))
    }

    private fun getAppContext(): Context? {
        val application = BaseApplication.getMyApplicationContext()
        return application?.applicationContext
    }

    /**
     * Produces, for example, "<configVersion>&_device=android&<deviceId>&9.1.2;" followed by
     * "<configVersion>&_token=<uid>&<token>;" when logged in, then
     * "channel=<channel>;impl=<package>;osversion=34;".
     */
    private fun buildCookieString(): String {
        val cookie = StringBuilder()
        cookie.append(ConfigDefaults.configVersion)
        cookie.append("&_device=")
        cookie.append(if (CommonConstants.testEnabled) "androidpad" else "android")
        cookie.append("&").append(getDeviceId())
        cookie.append("&")

        val appVersion = getAppVersion()
        if (appVersion != null && appVersion.isNotEmpty()) {
            cookie.append(appVersion).append(";")
        }

        val userInfo = UserInfoManager.getCurrentInstance().awaitLoginInfo()
        val context = BaseApplication.getMyApplicationContext()

        // The token segment is added only when a context exists, the user is logged in and login
        // info is non-null.
        if (context != null && UserInfoManager.isLoggedIn() && userInfo != null) {
            cookie.append(ConfigDefaults.configVersion).append("&_token=")
            cookie.append(userInfo.getUid()).append("&")
            cookie.append(userInfo.getToken()).append(";")
        }

        cookie.append("channel=")
        // If reading the channel fails, the error is logged and "channel=" stays empty, so the
        // rest of the cookie is still built.
        try {
            val ctx = getAppContext()
            cookie.append(BaseDeviceUtil.getChannelInApk(ctx))
        } catch (e: Exception) {
            Logger.e(e)
        }

        cookie.append(";")
        cookie.append("impl=").append(getPackageName()).append(";")
        cookie.append("osversion=").append(Build.VERSION.SDK_INT).append(";")

        return cookie.toString()
    }

    private fun buildHeaders(): Map<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["user-agent"] = buildUserAgent()
        headers["Cookie"] = buildCookieString()
        // The backslash escapes the dollar sign, so the literal text $version=1 is sent instead of
        // Kotlin string interpolation.
        headers["Cookie2"] = "\$version=1"
        headers["Accept"] = "*/*"

        // The isolation header is added only in debug mode, only when configVersion is 4, and only
        // when the stored value is non-empty.
        if (SchemeConfig.debugMode && ConfigDefaults.configVersion == 4) {
            val isolation = TingDataHelper
                .getInstance(CommonRequestM.getContext())
                .getString("setting_isolation_for_test")
            if (!isolation.isNullOrEmpty()) {
                headers["isolation"] = isolation
            }
        }

        return headers
    }

    private fun buildUserAgent(): String {
        // Built once and then reused. For example, version 9.1.2, model "AB 1" and SDK 34 give
        // ting_9.1.2(AB+1,Android34).
        if (cachedUserAgent.isEmpty()) {
            val ua = StringBuilder()
            ua.append("ting_")
            ua.append(getAppVersion() ?: "")
            ua.append("(")

            try {
                // The model is URL-encoded, so a space becomes "+". If encoding throws, the model
                // part is left empty.
                ua.append(URLEncoder.encode(Build.MODEL, "utf-8"))
            } catch (_: UnsupportedEncodingException) {
            }

            ua.append(",").append("Android${Build.VERSION.SDK_INT}")
            ua.append(")")

            cachedUserAgent = ua.toString()
        }
        return cachedUserAgent
    }

    /**
     * Returns "" when there is no context or package name, and null when versionName is null.
     * Callers treat both as having no version.
     */
    private fun getAppVersion(): String? {
        val context = getAppContext()
        if (context == null) return ""

        val packageName = getPackageName()
        if (packageName == null) return ""

        if (cachedVersionName.isNullOrEmpty()) {
            try {
                val pm = context.packageManager
                val info = pm.getPackageInfo(packageName, 0)
                cachedVersionName = info.versionName

                cachedVersionName?.let { version ->
                    if (version.isNotEmpty()) {
                        val parts = version.split(".")
                        if (parts.size > 3) {
                            var builder: StringBuilder? = null
                            for (i in 0..2) {
                                if (builder == null) {
                                    builder = StringBuilder().apply { append(parts[i]) }
                                } else {
                                    builder.append(".").append(parts[i])
                                }
                            }
                            cachedVersionName = builder?.toString()
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.e(e)
            }
        }

        return cachedVersionName
    }

    private fun dispatchTask(task: Runnable) {
        // Every adapter callback is routed through this single TaskScheduler.postMain call.
        TaskScheduler.postMain(task)
    }

    private fun <T> executeRequest(
        baseUrl: String,
        params: Map<String, String>,
        callback: Callback<T>,
        parser: CommonRequestM.ResponseParser<T>
    ) {
        // postForm returns a builder, which enqueueRequest completes with headers before building
        // the request.
        val request = RequestFactory.postForm(baseUrl, params)
        enqueueRequest(request, callback, parser)
    }

    /**
     * Adapts HttpCallback to ResultCallback. An empty body and a parser exception both report
     * EMPTY_RESPONSE_CODE, while transport failures keep their own code and message.
     */
    class RequestCallbackAdapter<T>(
        private val callback: Callback<T>,
        private val converter: CommonRequestM.ResponseParser<T>
    ) : HttpCallback {

        override fun onResponse(response: Response?) {
            // The body can be read only once. A null response or a null body counts as empty.
            val body = response?.body()?.string()

            if (body.isNullOrEmpty()) {
                dispatchTask {
                    invokeEmptyError(callback)
                }
                return
            }

            // If parsing throws, the error is logged and reported to the callback's onError.
            try {
                // Parsing runs on the thread that delivered the response; only the callback
                // invocation is dispatched.
                val result = converter.success(body)
                dispatchTask {
                    invokeOnSuccess(callback, result)
                }
            } catch (e: Exception) {
                Logger.e(e)
                dispatchTask {
                    invokeOnError(callback, AppConfig2.EMPTY_RESPONSE_CODE, e.message)
                }
            }
        }

        /**
         * The transport's code and message are forwarded unchanged.
         */
        override fun onFailure(code: Int, message: String?) {
            dispatchTask {
                invokeOnError(callback, code, message)
            }
        }

        private fun invokeOnSuccess(callback: Callback<T>, result: T) {
            callback.onSuccess(result)
        }

        private fun invokeOnError(callback: Callback<T>, code: Int, message: String?) {
            callback.onError(code, message)
        }

        private fun invokeEmptyError(callback: Callback<T>) {
            callback.onError(AppConfig2.EMPTY_RESPONSE_CODE, "response is nul or empty")
        }
    }
}
