/*
 * Detects the app leaving the foreground while a splash or patch load is in progress, and reports
 * each case as a trace. When the app goes to the background with a splash start time stored, it
 * saves the leave time and posts a delayed check. If the app is still in the background and the
 * load began under 20 s earlier, the check reports the event with the current state. On
 * application create, any keys still stored are read, cleared and reported on a background thread.
 * On Android R and later, these reports also carry the system's process exit reason. All records
 * share one MMKV store, under a start key plus its "_ext" and "_time" suffixes.
 */
package app.core

import android.app.Activity
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import androidx.annotation.RequiresApi
import app.abtest.ConfigCenterImpl
import app.async.TaskScheduler
import app.json.JsonUtil
import player.PlayerManager
import appstate.ActivityManagerDetacher
import app.stats2.DensityUtils
import app.storage2.MmkvUtil
import app.util3.AppForegroundUtil
import app.util3.BackgroundExecutor
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.opensdk.player.service.XmPlayerService
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import com.obratec.ting.android.xmutil.ProcessUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * 跳转后台归因相关
 *
 * 用于监听后台加载启动页超时标志等
 */
object JumpAttributionManager {

    /**
     * The store is opened on first use by getPrefs, so reads and writes can start before or after
     * onApplicationCreate.
     */
    private val cacheLazy by lazy {
        MmkvUtil.getStoreNoKey("jump_attribution")
    }

    /**
     * Holds weak timer references per key, so a collected timer simply makes cancelTimer a no-op.
     */
    private val timers = mutableMapOf<String, WeakReference<CountDownTimer>?>()

    var isHotStart: Boolean = false
        private set

    private var isFirstForeground = false

    /**
     * Set while a delayed background check is posted, so repeated background events don't post a
     * second check until the runnable resets it.
     */
    private var isCheckPending = false

    /**
     * Runs on the main thread after the configured delay and records a jump-out only if the app is
     * still in the background.
     */
    private val checkBackgroundRunnable = Runnable {
        Logger.log("JumpAttributionManager : mCheckBackgroundRunnable isHot=$isHotStart   isForeground=${DensityUtils.isForeground(
            CommonUtils.getAppContext()
        )}")

        isCheckPending = false

        // The key follows the hot or cold start flag as it is when the runnable runs, not when it
        // was posted.
        val key = if (isHotStart) Key.Key_HOT_LOADING_SPLASH else Key.Key_LOADING_SPLASH
        if (!DensityUtils.isForeground(CommonUtils.getAppContext())) {
            if (getPrefs().getLong(key, 0) > 0) {
                // Example: a splash start stored at 1,000,000 and a check at 1,012,000 gives
                // 12,000 < 20,000, so the event is reported; at 1,025,000 it is not reported but
                // is still cleared.
                if (System.currentTimeMillis() - getPrefs().getLong(key, 0) < 20000) {
                    Logger.log("JumpAttributionManager : mCheckBackgroundRunnable  recordJumpOut")
                    recordJumpOutReason(JumpModel(key, getPrefs().getLong(key, 0), getDuration(key), buildStateJson()))
                }
            }
        }

        // Clearing always happens, reported or not, so the same start time can't be reported again
        // on the next application create.
        clearRecord(key)

    }

    /**
     * Builds one trace from a model: the reason key, the state flags parsed from the ext JSON, the
     * system exit data on R and later, and duration and begin time as strings.
     */
    private fun recordJumpOutReason(jumpModel: JumpModel) {
        val traceBuilder = ZalviDorManager.TraceBuilder()
            .setMetaId(53219)
            .setServiceId("others")
            .put("reason", jumpModel.reason)
        val systemAppExitInfo = jumpModel.systemReason
        val ext = jumpModel.extData
        val duration = jumpModel.duration
        val time = jumpModel.beginTime
        Logger.log("JumpAttributionManager : recordJumpOutReason  reason=${jumpModel.reason}  systemAppExitInfo=$systemAppExitInfo  ext=$ext duration=$duration  beginTime=$time")
        // Ext that is null or not valid JSON just leaves the three state fields out of the trace.
        if (ext != null && JsonUtil.isJson(ext)) {
            val json = JSONObject(ext)
            traceBuilder.put("isCarMode", json.optString("isCarMode"))
                .put("isForeground", json.optString("isForeground"))
                .put("isPlaying", json.optString("isPlaying"))
        }
        // On older releases the system fields are omitted entirely; isKillApp is "true" only when
        // the matched exit reason is a user request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            traceBuilder.put("reasonDetailBySystem", jumpModel.systemDescription)
                .put("reasonBySystem", jumpModel.systemReason?.toString())
                .put("isKillApp", (jumpModel.systemReason == ApplicationExitInfo.REASON_USER_REQUESTED).toString())
        }
        traceBuilder.put("duration", duration.toString())
        traceBuilder.put("time", time.toString())
        traceBuilder.createTrace()
    }

    /**
     * Removes the start time, its ext and its leave time together, and cancels any timer for that
     * key.
     */
    private fun clearRecord(key: String) {
        getPrefs().remove(key)
        getPrefs().remove(key + "_ext")
        getPrefs().remove(key + "_time")
        cancelTimer(key)
    }

    /**
     * 设置当前是否是车机模式
     * @param isDriveMode   boolean 是否是车机模式
     */
    @JvmStatic
    fun setDriveMode(isDriveMode: Boolean) {
        getPrefs().putBoolean(Key.Key_IS_DRIVE_MODE, isDriveMode)
    }

    /**
     * 获取当前是否是车机模式
     * @return boolean 是否是车机模式
     */
    private fun isDriveMode(): Boolean {
        return getPrefs().getBoolean(Key.Key_IS_DRIVE_MODE, false)
    }

    /**
     * Removing the entry first means a second call for the same key finds nothing to cancel.
     */
    private fun cancelTimer(key: String) {
        timers.remove(key)?.get()?.cancel()
    }

    /**
     * Only keys with a positive stored start time are reported; keys that are absent or zero are
     * skipped.
     */
    private fun recordExitReasons(keys: List<String>) {
        val listKey = ArrayList<String>()
        keys.forEach {
            if (getPrefs().getLong(it, 0) > 0) {
                listKey.add(it)
            }
        }

        if (listKey.isNotEmpty()) {
            val list = mutableListOf<JumpModel>()
            listKey.forEach {
                // The model is built before clearRecord, because clearing removes the values it
                // reads from.
                list.add(JumpModel(it, getPrefs().getLong(it, 0), getDuration(it), getExtData(it)))
                clearRecord(it)
            }
            // Records are cleared synchronously, but querying exit history and tracing happen on a
            // background thread.
            BackgroundExecutor.execute {
                queryExitReasons(list)
            }
        }
    }

    /**
     * Fetches the exit history once and matches each model against it; models with no match are
     * still reported, without system fields.
     */
    private fun queryExitReasons(list: MutableList<JumpModel>) {
        val exitInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val am = (CommonUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            // Asks for at most 16 recent exit records; pid 0 means records are not filtered by
            // process id.
            am?.getHistoricalProcessExitReasons("", 0, 16)
        } else null
        for (jumpModel in list) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The first matching record wins, and the history is ordered most recent first.
                val exitInfo = exitInfos?.find { exitInfo -> isMatchingExit(exitInfo, jumpModel.beginTime) }
                if (exitInfo != null) {
                    jumpModel.systemReason = exitInfo.reason
                    jumpModel.systemDescription = exitInfo.description
                }
            }
            recordJumpOutReason(jumpModel)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun isMatchingExit(exitInfo: ApplicationExitInfo?, exitTime: Long): Boolean {
        if (exitInfo == null) return false

        // 安装APK VM停止
        val isInstalling = exitInfo.reason == ApplicationExitInfo.REASON_OTHER
                && exitInfo.description?.contains("REQUEST_INSTALL_PACKAGES") == true
        // 安装APK pkg停止
        val isUpdatePending = exitInfo.description?.contains("installPackage") == true

        return exitInfo.timestamp > exitTime - 60_000 &&
                exitInfo.timestamp < exitTime + 60_000 &&
                !isInstalling &&
                !isUpdatePending &&
                (exitInfo.processName == "com.obratec.live" || exitInfo.processName == "com.obratec.live:player")
    }

    private fun getExtData(key: String): String? {
        return getPrefs().getString(key + "_ext")
    }

    private fun getPrefs(): MmkvUtil {
        return cacheLazy
    }

    @JvmStatic
    fun onApplicationCreate() {
        Logger.log("JumpAttributionManager : onApplicationOnCreate")
        // The two splash keys and the two patch keys are all checked, so any load left unfinished
        // by an earlier process gets reported.
        recordExitReasons(listOf(Key.Key_LOADING_SPLASH, Key.Key_HOT_LOADING_SPLASH, Key.Key_PATCH_LOADING, Key.Key_PATCH_REQUEST))

        MainApplication.getInstance().addAppStatusListener(object : ActivityManagerDetacher.AppStatusListener {
            override fun onAppGoToBackground(stoppedActivity: Activity?) {
                // While a check is pending, later background events are ignored and keep the first
                // leave time.
                if (!isCheckPending) {
                    // No stored splash start means no load is in progress, so there is nothing to
                    // watch.
                    if (!getPrefs().contains(getSplashKey(isHotStart))) {
                        return
                    }
                    cancelTimer(getSplashKey(isHotStart))

                    // This leave time is the end point that getDuration measures the load against.
                    getPrefs().putLong(getSplashKey(isHotStart) + "_time", System.currentTimeMillis())
                    isCheckPending = true

                    // The delay comes from remote config and defaults to 10,000 ms.
                    val delayTime = ConfigCenterImpl.getInstance().getIntOrDefault("toc", "delay_check_splash_time_ms", 10000).toLong()
                    Logger.log("JumpAttributionManager : onAppGoToBackground  delayTime=$delayTime")
                    TaskScheduler.postMainDelayedSwapped(delayTime, checkBackgroundRunnable)
                }

            }

            override fun onAppGoToForeground(startedActivity: Activity?) {
                if (!isFirstForeground) {
                    if (isCheckPending) {
                        // Returning to the foreground drops the record, but the posted runnable
                        // still runs later. It then finds no start time, so nothing is reported.
                        clearRecord(getSplashKey(isHotStart))
                    }
                }
            }
        })
    }

    /**
     * Captures car mode, foreground state and playback as strings, the same three fields that
     * recordJumpOutReason reads back from the ext JSON.
     */
    private fun buildStateJson(): String {
        return JSONObject()
            .put("isCarMode", isDriveMode().toString())
            .put("isForeground", (MainApplication.getInstance().getAppCount() > 0 || ProcessUtil.isAppForeground(CommonUtils.getAppContext())).toString())
            .put("isPlaying", isPlaying().toString())
            .toString()
    }

    private fun isPlaying(): Boolean {
        // The main process asks the player manager; any other process asks the player service
        // instance and treats a null instance as not playing.
        return if (AppForegroundUtil.isMainProcess(CommonUtils.getAppContext())) {
            PlayerManager.getInstance(CommonUtils.getAppContext()).isPlaying()
        } else {
            XmPlayerService.getInstance()?.isPlaying() == true
        }
    }

    /**
     * 进入后台时间与开始时间的差值
     */
    private fun getDuration(reason: String): Long {
        // Example: a start of 1,000 and a leave time of 4,000 give 3,000; if either value is
        // missing or zero, the duration is 0.
        val st = getPrefs().getLong(reason, 0)
        val endTs = getPrefs().getLong(reason + "_time", 0)
        if (st > 0 && endTs > 0) {
            return endTs - st
        }
        return 0
    }

    private fun getSplashKey(isHot: Boolean): String {
        return if (isHot) {
            Key.Key_HOT_LOADING_SPLASH
        } else {
            Key.Key_LOADING_SPLASH
        }
    }

    private interface Key {
        companion object {
            // 冷启动加载立即开屏广告
            const val Key_LOADING_SPLASH = "loadingSplash"

            // 热启动加载立即开屏广告
            const val Key_HOT_LOADING_SPLASH = "hotLoadingSplash"

            // 车机模式
            const val Key_IS_DRIVE_MODE = "isDriveMode"

            // 补丁加载
            const val Key_PATCH_LOADING = "soundPatchLoading"

            // 补丁请求
            const val Key_PATCH_REQUEST = "soundPatchRequest"
        }
    }
}
