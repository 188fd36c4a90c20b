/*
 * Reports live audio push dispatches and throttled screen-on events to the server. register adds
 * this singleton to the push manager's listeners. Both handlers share nextScreenOnUploadTime,
 * which starts at -1. A code-2 dispatch for an audio biz code moves that time forward. A
 * foreground change by a logged-in user reports screen-on only once the current time has passed
 * it, then moves it five seconds ahead. The result callbacks only log.
 */
package live.push

import callback.ResultCallback
import com.obratec.ting.android.host.manager.apppush.PushBizCodes
import com.obratec.ting.android.host.manager.apppush.PushDispatchCallback
import com.obratec.ting.android.host.manager.apppush.PushManager2
import com.obratec.ting.android.host.manager.apppush.PushTask
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.xmutil.Logger
import app.abtest.ConfigCenterImpl
import login.UserInfoManager
import java.util.HashMap

/**
 * 直播推送消息监听器，
 */
object LivePushCallback : PushDispatchCallback {
    // 注册直播推送，添加监听器
    fun register() {
        PushManager2.getInstance().addListener(this)
    }

    /**
     * 判定消息是否上报, 直播相关推送消息上报
     */
    override fun onDispatchResult(code: Int, task: PushTask?, extra: String?) {
        if (task != null) {
            // Null tasks and non-audio biz codes are ignored, and the screen-on window is left
            // untouched.
            if (PushBizCodes.isAudioBizCode(task.bizCode)) {
                if (code == 2) {
                    // 上报直播推送消息
                    reportPushTask(code, task)
                }
                // 计算下次允许上报屏幕点亮的最早时间
                if (code == 2) {
                    // Recomputed from now on every code-2 audio dispatch, so a later foreground
                    // change must wait until the clock passes this moment.
                    nextScreenOnUploadTime = System.currentTimeMillis() + computeDelayMs(PushBizCodes.getAudioBizCodes())
                    Logger.d(
                        "LivePushCallback", "onPushAction, " +
                                "nextUploadScreenOnEventMinTimestamp task.bizCode = ${task.bizCode}, " +
                                "task.delayTime = ${task.delayTime}, " +
                                "mNextUploadScreenOnEventMinTimestamp = $nextScreenOnUploadTime"
                    )
                }
            }
        }
    }


    /**
     * 屏幕点亮上报下次上报时间
     */
    private var nextScreenOnUploadTime: Long = -1


    /**
     * 应用前后台状态变化回调
     */
    override fun onPopupStateChanged(isForeground: Boolean) {
        // 只有登陆状态才上报
        if (UserInfoManager.isLoggedIn()) {
            // Defaults to false, so without this config no screen-on report is sent.
            val screenOn = ConfigCenterImpl.getInstance().getBoolOrDefault("live", "in_app_push_screen_switch", false)
            // 开关打开，并且app在前台
            Logger.d("LivePushCallback", "onAppResumeState, screenOn =  $screenOn, isForeground = $isForeground")
            if (screenOn && isForeground) {
                val currentTimeMillis = System.currentTimeMillis()
                // The comparison is strict: a report at 10000 ms sets the next allowed time to
                // 15000, so a change at 15000 is refused and one at 15001 passes.
                val canReportScreenOnEvent = (currentTimeMillis > nextScreenOnUploadTime)
                Logger.d(
                    "LivePushCallback",
                    "onAppResumeState, canReportScreenOnEvent =  $canReportScreenOnEvent, " +
                            "mNextReportScreenOnEventMinTimestamp = $nextScreenOnUploadTime"
                )
                if (canReportScreenOnEvent) {
                    reportScreenOn(currentTimeMillis)
                    // Set right after the request call whatever its outcome, so a failed report
                    // still blocks further reports for five seconds.
                    nextScreenOnUploadTime = currentTimeMillis + (5 * 1000)
                }
            }
        }
    }

    private fun computeDelayMs(array: Array<String>): Long {
        return 0
    }

    /**
     * 上报直播消息推送
     */
    private fun reportPushTask(code: Int, task: PushTask) {
        val map = HashMap<String, Any?>(4).apply {
            put("uniqueId", task.uniqueId)
            put("code", code)
            put("bizType", task.bizType)
            put("bizCode", task.bizCode)
        }
        // The same map goes to the callback, so the logged outcome shows what was sent.
        CommonRequestM.postReportLiveInnerPushToRemote(map, PushReportCallback(map))

    }

    /**
     * 上报屏幕点亮
     */
    private fun reportScreenOn(time: Long) {
        val map = HashMap<String, Any?>(1).apply {
            put("time", time.toString())
        }
        CommonRequestM.postReportScreenOnToRemote(map, ScreenOnReportCallback())
    }

    class PushReportCallback internal constructor(private val map: HashMap<String, Any?>) : ResultCallback<Boolean> {
        override fun onSuccess(data: Boolean?) {
            Logger.d("LivePushCallback", "Report Live PushTAsk Success! $map")
        }

        /**
         * Errors are only logged, and the code and message are dropped with no retry.
         */
        override fun onError(code: Int, message: String?) {
            Logger.d("LivePushCallback", "Report Live PushTAsk Fail! $map")
        }

    }

    class ScreenOnReportCallback internal constructor() : ResultCallback<Boolean> {
        override fun onSuccess(data: Boolean?) {
            Logger.d("LivePushCallback", "Report ScreenOn Success!")
        }

        override fun onError(code: Int, message: String?) {
            Logger.d("LivePushCallback", "Report ScreenOn Fail! ")
        }

    }


}
