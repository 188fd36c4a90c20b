/*
 * Connects the app to the BDConvert conversion SDK. initOceanEngine builds a BDConvertConfig with
 * automatic launch events off, device IDs supplied by the two private callbacks, and a lifecycle
 * listener that turns each SDK outcome into a ZalviDorManager trace; it then calls BDConvert.init.
 * reportLaunch sends the launch event by hand, after the privacy, setting and once-per-process
 * checks. The only mutable state is launchReported, which is held in memory and so starts false
 * again in each new process.
 */
package adsdk

import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.BaseDeviceUtil
import com.obratec.ting.android.xmutil.Logger

import app.storage2.MmkvUtil
import app.config3.SchemeConfig
import app.util3.PrivacyPolicyChecker

/**
 * 巨量引擎 用户行为数据上报
 */
object OceanEngineManager {

    private const val TAG = "OceanEngineSdkManager"

    /**
     * Set to true just before the first launch event is sent and never cleared, so every later
     * reportLaunch call in the same process returns early.
     */
    private var launchReported: Boolean = false

    /**
     * 初始化巨量引擎
     */
    @JvmStatic
    fun initOceanEngine() {
        // Without a valid setting the SDK is never initialised, and none of the lifecycle
        // callbacks below are registered.
        if (!com.obratec.ting.android.host.util.common.CommonUtils.hasValidSetting(BaseApplication.getMyApplicationContext())) {
            Logger.d(TAG, "非首次安装，不初始化")
            return
        }
        val config = BDConvertConfig().apply {
            setEnableLog(SchemeConfig.debugMode)
            // With automatic sending off, the launch event goes out only through reportLaunch,
            // which adds the privacy check and the once-only guard.
            setAutoSendLaunchEvent(false)
            // The SDK gets the Android ID and OAID through these callbacks, which read them from
            // BaseDeviceUtil and the MMKV secondary store.
            setCustomAndroidIDCallback(AndroidIdCallback())
            setCustomOaidCallback(OaidCallback())
            // Each callback writes a trace whose meta id groups the outcome: event-send results
            // share one id, init results another, and other errors a third. Successes use code "0"
            // and failures use the SDK's reason code.
            setLifecycleCallback(object : com.bytedance.ads.convert.callback.BDConvertLifecycleCallback {

                /**
                 * 事件上报失败回调
                 * @param eventName 事件名称
                 * @param reason 事件未能上报的原因
                 * @param requestId 请求 ID
                 * @param e 错误信息
                 */
                override fun onEventSendFailure(
                    eventName: String,
                    reason: Int,
                    requestId: String,
                    e: Throwable?
                ) {
                    // A null throwable gives an empty message, but a throwable whose message is
                    // null passes null on to put and into the log line.
                    val message: String? = if (e != null) e.message else ""
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100014)
                        .setServiceId("others")
                        .put("code", reason.toString())
                        .put("eventName", eventName)
                        .put("requestId", requestId)
                        .put("message", message)
                        .createTrace()
                    Logger.d(
                        TAG,
                        "onEventSendFailure, eventName = $eventName, requestId = $requestId, reason = $reason, message = $message"
                    )
                }

                /**
                 * 成功上报事件回调
                 * @param eventName 事件名称
                 * @param requestId 请求 ID
                 */
                override fun onEventSendSuccess(eventName: String, requestId: String) {
                    // Success traces carry no message key, only the event name and request id.
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100014)
                        .setServiceId("others")
                        .put("code", "0")
                        .put("eventName", eventName)
                        .put("requestId", requestId)
                        .createTrace()
                    Logger.d(TAG, "onEventSendSuccess, eventName = $eventName, requestId = $requestId")
                }

                /**
                 * 初始化失败回调
                 * @param reason 失败原因
                 * @param e 错误信息
                 */
                override fun onInitFailure(reason: Int, e: Throwable?) {
                    // Same message rule as the send-failure branch: empty when e is null, and
                    // e.message otherwise.
                    val message: String? = if (e != null) e.message else ""
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100013)
                        .setServiceId("others")
                        .put("code", reason.toString())
                        .put("message", message)
                        .createTrace()
                    Logger.d(TAG, "onInitFailure, reason = $reason , message = $message")
                }

                /**
                 * 初始化成功回调
                 */
                override fun onInitSuccess() {
                    // An init success trace has only code "0" and no event or request fields.
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100013)
                        .setServiceId("others")
                        .put("code", "0")
                        .createTrace()
                    Logger.d(TAG, "onInitSuccess")
                }

                /**
                 * 其它异常回调
                 * @param reason 失败原因
                 * @param e 错误信息
                 */
                override fun onOtherError(reason: Int, e: Throwable?) {
                    // Errors that are neither init nor event-send failures end up here, under
                    // their own meta id.
                    val message: String? = if (e != null) e.message else ""
                    ZalviDorManager.TraceBuilder()
                        .setMetaId(100015)
                        .setServiceId("others")
                        .put("code", reason.toString())
                        .put("message", message)
                        .createTrace()
                    Logger.d(TAG, "onOtherError, reason = $reason, message = $message")
                }
            })
        }
        // Initialisation passes MainApplication.getInstance(), while the gates and the ID
        // callbacks use BaseApplication's context.
        BDConvert.init(MainApplication.getInstance(), config)
        Logger.d(TAG, "BDConvert.INSTANCE.init")
    }

    /**
     * 巨量引擎 App 激活上报
     */
    @JvmStatic
    fun reportLaunch() {
        // Privacy is checked before the once-only flag. If agreement is missing, the flag stays
        // false and a later call made after agreement can still send.
        val hasPrivacy = PrivacyPolicyChecker.isPrivacyPolicyAgreed(com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext())
        if (!hasPrivacy) {
            Logger.d(TAG, "隐私未同意")
            return
        }
        if (!CommonUtils.hasValidSetting(com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext())) {
            Logger.d(TAG, "非首次安装，不上报")
            return
        }
        // The flag is set before the send call, so the launch event is requested at most once per
        // process whatever the SDK's result.
        if (launchReported) {
            return
        }
        launchReported = true
        Logger.d(TAG, "首次安装，上报")
        BDConvert.sendLaunchEvent(com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext())
        Logger.d(TAG, "BDConvert.sendLaunchEvent")
        // This trace is written once sendLaunchEvent returns, separate from the SDK's own
        // onEventSendSuccess or onEventSendFailure callbacks.
        ZalviDorManager.TraceBuilder()
            .setMetaId(100042)
            .setServiceId("others")
            .createTrace()
    }

    /**
     * 自定义 AndroidID Callback
     */
    private class AndroidIdCallback : CustomAndroidIDCallback {
        override fun get(): String {
            // The ID is read afresh on every SDK request and logged; this class caches nothing.
            val androidId = BaseDeviceUtil.getAndroidId(com.obratec.ting.android.framework.BaseApplication.getMyApplicationContext())
            Logger.d(TAG, "AndroidIDCallback, androidId = $androidId")
            return androidId
        }
    }

    /**
     * 自定义 Oaid Callback
     */
    private class OaidCallback : CustomOaidCallback {
        override fun get(): String {
            // The OAID is read from the MMKV secondary store under key_ad_oaid_value; when the key
            // is absent the SDK receives the empty default.
            val oaid = MmkvUtil.getSecondaryStore().getString("key_ad_oaid_value", "")
            Logger.d(TAG, "AndroidIDCallback, oaid = $oaid")
            return oaid
        }
    }
}
