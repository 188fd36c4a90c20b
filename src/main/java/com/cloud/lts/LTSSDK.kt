/*
 * LTSSDK takes log records from the app, checks them on a background pool and queues them in one
 * of two in-memory caches: a batched cache that is flushed through writeLogs, and an immediate
 * cache that is flushed through reportSpecifyLogs. Two atomic counters track drain tasks that are
 * scheduled but not finished, and they cap how many run at once relative to the cache size.
 * Nothing is processed until a config passes setPrivateConfig, which sets isInitialized. After
 * that, lifecycle events arriving through onMessage start or stop the periodic report timer and
 * can trigger flushes of cached logs.
 */
package com.cloud.lts

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.annotation.Keep
import com.cloud.lts.database.DatabaseUtil
import com.cloud.lts.datainit.BaseInitTask
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.datainit.LtsInitTask
import com.cloud.lts.lifecycle.LifeCycleCallback
import com.cloud.lts.logrecord.HwAnalyticsInstanceImpl
import com.cloud.lts.logrecord.IBaseInstance
import com.cloud.lts.logrecord.LogRawRecord
import com.cloud.lts.report.HiAnalyticsInstanceManager
import com.cloud.lts.report.LogReportType
import com.cloud.lts.report.task.LogReportTimerTask
import com.cloud.lts.util.DeviceUtil
import com.cloud.lts.util.PolicyUtil
import com.cloud.lts.util.log.CommonLog.config
import com.cloud.lts.util.log.CommonLog.debug
import com.cloud.lts.util.log.CommonLog.info
import com.cloud.lts.util.log.CommonLog.warning
import com.cloud.lts.util.log.ErrorLog.configError
import com.cloud.lts.util.log.ErrorLog.sdkUninitError
import com.cloud.lts.util.log.ErrorLog.systemVersionError
import com.cloud.lts.util.thread.LTSThreadPool
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.ceil
import kotlin.math.min

/**
 * Construction registers this object as a listener on the shared instance and then applies
 * userConfig. If the config fails the checks, isInitialized stays false and every queued task
 * returns early.
 */
open class LTSSDK(private val context: Application, private var userConfig: UserConfig? = null): LifeCycleCallback.LifeCycleListener {
    /**
     * Only a successful setPrivateConfig sets this to true, and nothing here resets it. A later
     * rejected config can therefore null userConfig while this flag stays true.
     */
    private var isInitialized = false
    private var reportTimer: LogReportTimerTask? = null
    /**
     * Both caches are guarded by locking the list itself in saveCacheLogs and getCachedLogs. The
     * isNeed checks read their sizes without that lock.
     */
    internal val mImmediatelyCaches = mutableListOf<LogRawRecord<*, *>>()
    internal val mCaches = mutableListOf<LogRawRecord<*, *>>()
    /**
     * Raised by recordLogs before scheduling and lowered when the batch is empty or writeLogs
     * calls back.
     */
    internal val inRecordQueueTaskCount = AtomicInteger(0)
    /**
     * Raised by reportImmediatelyLogs and lowered in the reportSpecifyLogs callback.
     */
    internal val inReportQueueTaskCount = AtomicInteger(0)

    companion object {
        private const val TAG = "LTSSDK"
        @Keep
        @JvmStatic
        @JvmOverloads
        fun setLogLevel(level: Int = LogLevel.OFF, moduleName: String = TAG) {
            config(level, moduleName)
        }
    }

    /**
     * getInstanceImpl runs first, so the shared instance exists before the config is applied.
     */
    init {
        initEventBug()
        setPrivateConfig(userConfig)
    }

    /**
     * Runs on the default pool and carries a label map that reportMessages has already copied. It
     * turns one report call into a cached record, then decides whether to schedule a drain.
     */
    inner class SendMsgTask<T, S: Any>(private val labels: HashMap<String, T>, private val contents: S, private val isImmediately: Boolean) : Runnable {
        override fun run() {
            // Lowers the priority of the pool thread so that checking and caching yield to
            // foreground work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            if (!legalSDKInit()) {
                return
            }

            // This check is needed even after legalSDKInit, because a rejected config clears
            // userConfig without resetting isInitialized.
            if (userConfig == null) {
                configError(TAG)
                return
            }

            try {
                // A null result from either PolicyUtil check drops the message silently. Labels
                // are assumed to come back as a map of strings.
                val parsedLabels: HashMap<String, String>? = PolicyUtil.ensureLabelLegal(labels) as HashMap<String, String>?

                if (parsedLabels == null) {
                    return
                }

                val logsArr: Array<Any>? = PolicyUtil.ensureContentsLegal(contents) as Array<Any>?

                if (logsArr == null) {
                    return
                }

                if (isImmediately) {
                    saveCacheImmediatelyLogs(parsedLabels, logsArr)
                    // The record is already cached at this point, so a declined drain only
                    // postpones sending. Records wait for a running drain's callback or a later
                    // call.
                    if (!isNeedReportLogs()) {
                        debug(TAG, "cache immediately logs didn't need report message")
                        return
                    }

                    reportImmediatelyLogs()
                } else {
                    saveCacheLogs(parsedLabels, logsArr)
                    if (!isNeedRecordLogs()) {
                        debug(TAG, "cache logs didn't needs record message")
                        return
                    }

                    recordLogs()
                }
            } catch (e: Exception) {
                warning(TAG, "send message error: $e")
            }
        }
    }

    private fun applicationDidBecomeActive() {
        if (!legalSDKInit()) {
            return
        }

        startScheduledTimer()
    }

    private fun applicationDidEnterBackground() {
        if (!legalSDKInit()) {
            return
        }

        stopScheduledTimer()

        if (userConfig?.isReportBackground == true) {
            info(TAG, "APP enter background report is triggering.")
            getInstanceImpl().reportCachedLogs(userConfig, LogReportType.LIFE_CYCLE)
        }
    }

    private fun applicationDidLaunch() {
        if (!legalSDKInit()) {
            return
        }

        if (userConfig?.isReportLaunch == true) {
            info(TAG, "APP did Launch report is triggering.")
            getInstanceImpl().reportCachedLogs(userConfig, LogReportType.APP_ON_LAUNCH)
        }
    }

    // Takes up to maxCacheNumber records out of caches, leaving the rest in place.
    private fun getCachedLogs(caches: MutableList<LogRawRecord<*, *>> = mCaches, maxCacheNumber: Int = 1000): Array<LogRawRecord<*, *>> {
        var tmpArray: Array<LogRawRecord<*, *>>? = null

        synchronized(caches) {
            try {
                // Both subList views are copied before clear(), because clearing the backing list
                // would invalidate them. For example, with 2500 entries and a limit of 1000,
                // entries 0 to 999 are taken and 1500 remain.
                val tmpList: MutableList<LogRawRecord<*, *>> = caches.subList(0, min(caches.size, maxCacheNumber)).toMutableList()
                val tmpRemainCaches = caches.subList(min(caches.size, maxCacheNumber), caches.size).toMutableList()

                // An empty cache leaves tmpArray null, so the caller gets an empty array.
                if (tmpList.isEmpty()) {
                    return@synchronized
                }

                tmpArray = tmpList.toTypedArray()
                caches.clear()
                caches.addAll(tmpRemainCaches)

                debug(TAG, "got cache logs: ${tmpArray!!.size} counts, remain: ${caches.size}")
            } catch (e: Throwable) {
                debug(TAG, "get cache logs fail: ${e.message}")
            }
        }

        return tmpArray ?: mutableListOf<LogRawRecord<*, *>>().toTypedArray()
    }

    private fun getInitTask(context: Context): BaseInitTask {
        return LtsInitTask(context)
    }

    /**
     * The instance is created lazily under a fixed key. It is registered, initialised with an
     * LtsInitTask and hooked to the application's lifecycle callbacks, and then the value the
     * manager holds under that key is returned.
     */
    internal fun getInstanceImpl(): IBaseInstance {
        val manager = HiAnalyticsInstanceManager
        if (!manager.isAnaInstanceExist("_openness_config_tag")) {
            synchronized (this) {
                val impl = HwAnalyticsInstanceImpl()
                val initTask = getInitTask(context)
                manager.putInstance("_openness_config_tag", impl)
                manager.initInstance(initTask)
                manager.initLifeCycleCallback(context, impl)
            }
        }
        return manager.getAnaInstance("_openness_config_tag")
    }

    private fun initEventBug() {
        getInstanceImpl().addListener(this)
    }

    internal fun isNeedRecordLogs(): Boolean {
        // Allows a drain while the pending count minus one is at most ceil(cached records /
        // cacheThreshold). For example, with the default threshold of 1000 and 1 cached record: a
        // count of 2 passes (1 ≤ 1) and a count of 3 fails (2 ≤ 1).
        return inRecordQueueTaskCount.get() - 1 <= ceil((mCaches.size * 1.0) / (userConfig?.cacheThreshold ?: 1000L))
    }

    internal fun isNeedReportLogs(): Boolean {
        // The smaller of this class's counter and the report thread's task count is compared with
        // one more than the number of threshold-sized batches. For example, with threshold 100 and
        // 250 immediate records, ceil(2.5) = 3, so scheduling continues while that minimum is at
        // most 4.
        return min(inReportQueueTaskCount.get(), LTSThreadPool.reportThread.taskCount.toInt()) <= 1 + ceil((mImmediatelyCaches.size * 1.0) / (userConfig?.cacheThreshold ?: 1000L))
    }

    private fun legalSDKInit(): Boolean {
        if (!isInitialized) {
            sdkUninitError(TAG)
        }

        return isInitialized
    }

    /**
     * Each writeLogs callback may call recordLogs again, so a backlog drains one batch per task.
     * This continues until the cache is empty or isNeedRecordLogs declines.
     */
    internal fun recordLogs() {
        // The counter is raised before scheduling and lowered in the writeLogs callback, or at
        // once when the batch is empty.
        inRecordQueueTaskCount.getAndIncrement()
        LTSThreadPool.handleCacheDelay {
            LTSThreadPool.cacheThread.prepareExecute(Runnable {
                // The batch size follows cacheThreshold, which defaults to 1000.
                val logsArr: Array<LogRawRecord<*, *>> = getCachedLogs(maxCacheNumber = (userConfig?.cacheThreshold ?: 1000L).toInt())

                if (logsArr.isEmpty()) {
                    debug(TAG, "got cached logs is empty")
                    inRecordQueueTaskCount.getAndDecrement()
                    return@Runnable
                }

                // The unchecked cast widens the record type for writeLogs. The lambda runs as its
                // completion callback.
                getInstanceImpl().writeLogs(logsArr as Array<LogRawRecord<Any?, Any?>>, userConfig!!) {
                    inRecordQueueTaskCount.getAndDecrement()

                    // The chain stops here when the cache is empty or enough drains are already
                    // pending.
                    if (mCaches.isEmpty() || !isNeedRecordLogs()) {
                        return@writeLogs
                    }

                    recordLogs()
                }
            })
        }
    }

    internal fun reportImmediatelyLogs() {
        inReportQueueTaskCount.getAndIncrement()
        LTSThreadPool.reportThread.prepareExecute(Runnable {
            // The default batch limit of 1000 is used here, not cacheThreshold as in recordLogs.
            val logsArr: Array<LogRawRecord<*, *>> = getCachedLogs(mImmediatelyCaches)

            if (logsArr.isEmpty()) {
                debug(TAG, "got cached Immediately logs is empty")
                return@Runnable
            }

            // Mirrors recordLogs: the completion callback lowers the counter and may start the
            // next batch.
            getInstanceImpl().reportSpecifyLogs(logsArr as Array<LogRawRecord<Any?, Any?>>, userConfig!!) {
                inReportQueueTaskCount.getAndDecrement()
                if (mImmediatelyCaches.isEmpty() || !isNeedReportLogs()) {
                    return@reportSpecifyLogs
                }

                info(TAG, "call record logs callback")
                reportImmediatelyLogs()
            }
        })
    }

    private fun <T, S: Any> reportMessages(labels: HashMap<String, T>, contents: S, isImmediately: Boolean) {
        // HashMap.clone is a shallow copy. Later changes the caller makes to the map do not reach
        // the queued task, but shared values are not duplicated.
        val sendMsgTask = SendMsgTask(labels.clone() as HashMap<String, T>, contents, isImmediately)
        LTSThreadPool.handleDefault(sendMsgTask)
    }

    private fun <T: Any> saveCacheImmediatelyLogs(labels: HashMap<String, T>, contents: Array<Any>) {
        saveCacheLogs(labels, contents, mImmediatelyCaches)
    }

    /**
     * Defaults to the batched cache. It locks the same list object that getCachedLogs locks.
     */
    private fun <T: Any> saveCacheLogs(labels: HashMap<String, T>, contents: Array<Any>, caches: MutableList<LogRawRecord<*, *>> = mCaches) {
        val rawRecord = LogRawRecord(labels, contents)

        synchronized(caches) {
            caches.add(rawRecord)
        }
    }

    @Keep
    @Deprecated("Please use LTSSDK(<context>, <userConfig>) instead.", ReplaceWith("LTSSDK(<context>, <userConfig>)"),
        DeprecationLevel.WARNING)
    /**
     * Returns false when the Android version is too old or when the config is rejected.
     */
    fun setConfig(userConfig: UserConfig?): Boolean {
        return setPrivateConfig(userConfig)
    }

    @Synchronized
    private fun setPrivateConfig(userConfig : UserConfig?): Boolean {
        // On versions below Android N this returns false without touching userConfig or
        // isInitialized.
        if (DeviceUtil.systemAPIVersion < Build.VERSION_CODES.N) {
            systemVersionError(TAG)
            return false
        }

        // A rejected config clears userConfig but leaves isInitialized as it was.
        if (!PolicyUtil.isUserConfigLegal(userConfig)) {
            configError(TAG)
            this.userConfig = null
            return false
        }

        val manager = DataManager.singleInstance
        // The shared global context is replaced only when it differs from this SDK's application.
        if (manager.globalInfo.globalContext != context) {
            manager.globalInfo.globalContext = context
        }

        if (!DatabaseUtil.isInitDatabaseComplete) {
            DatabaseUtil.initDatabase(context)
        }

        setReportPolicies(userConfig!!)
        isInitialized = true

        info(TAG, "Set configuration succeeded")
        debug(TAG, "${this.userConfig}.")

        return true
    }

    private fun setReportPolicies(userConfig: UserConfig) {
        // An equal config with a running timer keeps that timer. Otherwise the config is stored
        // and the timer is created or updated.
        if (this.userConfig?.equals(userConfig) == true) {
            if (reportTimer != null) {
                info(TAG, "Reuse config params.")
                return
            }
        }

        this.userConfig = userConfig

        updateScheduledTime(userConfig)
    }

    private fun startScheduledTimer() {
        // Does nothing when userConfig was cleared by a rejected config after an earlier
        // successful one.
        updateScheduledTime(userConfig ?: return)
    }

    private fun stopScheduledTimer() {
        // Clearing the field makes the next updateScheduledTime build a new timer.
        reportTimer?.stop()
        reportTimer = null
    }

    private fun updateScheduledTime(userConfig: UserConfig) {
        val reSetTimerBlock: () -> Unit = {
            reportTimer = LogReportTimerTask(getInstanceImpl(), userConfig)
            reportTimer?.start()
        }

        if (reportTimer == null) {
            reSetTimerBlock()
            return
        }

        // A changed interval needs a new timer, so the old one is stopped and replaced. Other
        // changes are pushed into the running timer.
        if (reportTimer?.isNeedRefresh(userConfig.timeInterval) == true) {
            stopScheduledTimer()
            reSetTimerBlock()
        } else {
            reportTimer?.updateConfig(userConfig)
        }
    }

    fun isInitialized() = isInitialized

    @Keep
    @Synchronized
    @JvmOverloads
    fun <T> report(content: String, labels: HashMap<String, T> = HashMap()) {
        try {
            reportMessages(labels, content, false)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    @Keep
    @Synchronized
    @JvmOverloads
    fun <S> report(contentMap: HashMap<String, S>, labels: HashMap<String, String> = HashMap()) {
        try {
            // The content map is shallow-copied like the labels.
            reportMessages(labels, contentMap.clone(), false)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    @Keep
    @Synchronized
    @JvmOverloads
    fun <S> report(contentArray: Array<HashMap<String, S>>, labels: HashMap<String, String> = HashMap()) {
        try {
            // The content array is passed as is, not copied.
            reportMessages(labels, contentArray, false)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    @Keep
    @Synchronized
    @JvmOverloads
    fun <T> reportImmediately(content: String, labels: HashMap<String, T> = HashMap()) {
        try {
            // This overload and the two below it set isImmediately, which routes records to
            // mImmediatelyCaches and reportSpecifyLogs.
            reportMessages(labels, content, true)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    @Keep
    @Synchronized
    @JvmOverloads
    fun <S> reportImmediately(contentMap: HashMap<String, S>, labels: HashMap<String, String> = HashMap()) {
        try {
            reportMessages(labels, contentMap.clone(), true)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    @Keep
    @Synchronized
    @JvmOverloads
    fun <S> reportImmediately(contentArray: Array<HashMap<String, S>>, labels: HashMap<String, String> = HashMap()) {
        try {
            reportMessages(labels, contentArray, true)
        } catch (e: Throwable) {
            warning(TAG, "send message error: $e")
        }
    }

    /**
     * Receives the lifecycle event strings sent to the listener that initEventBug registered.
     * Unknown events are only logged.
     */
    override fun onMessage(event: String) {
        when (event) {
            "LTSSDK_event_bus_tag_APP_Did_BecomeActive" -> {
                applicationDidBecomeActive()
            }
            "LTSSDK_event_bus_tag_APP_Did_EnterBackground" -> {
                applicationDidEnterBackground()
            }
            "LTSSDK_event_bus_tag_APP_Did_Launch" -> {
                applicationDidLaunch()
            }
            else -> {
                debug(TAG, "receive message $event not handle")
            }
        }
    }

    /**
     * The levels match android.util.Log priorities. OFF is 1000, which is above every Log
     * priority.
     */
    object LogLevel {
        const val VERBOSE = Log.VERBOSE
        const val DEBUG = Log.DEBUG
        const val INFO = Log.INFO
        const val WARNING = Log.WARN
        const val ERROR = Log.ERROR
        const val OFF = 1000

        private const val VERBOSE_STR = "verbose"
        private const val DEBUG_STR = "debug"
        private const val INFO_STR = "info"
        private const val WARNING_STR = "warn"
        private const val ERROR_STR = "error"
        private const val OFF_STR = "off"

        @Suppress("FunctionName")
        fun defaultLogLevelString(): String {
            return OFF_STR
        }

        /**
         * Matching is case-sensitive, and any string not listed maps to OFF.
         */
        fun mappingInt(levelStr: String): Int {
            return when (levelStr) {
                VERBOSE_STR -> VERBOSE
                DEBUG_STR -> DEBUG
                INFO_STR -> INFO
                WARNING_STR -> WARNING
                ERROR_STR -> ERROR
                OFF_STR -> OFF
                else -> OFF
            }
        }
    }
}
