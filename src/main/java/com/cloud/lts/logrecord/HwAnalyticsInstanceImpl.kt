/*
 * Implements IBaseInstance by wrapping each request in a task and queuing it on one of two
 * LTSThreadPool executors: cacheThread for recording and clearing, reportThread for uploads.
 * writeLogs differs, running its task on the caller's thread. Lifecycle listeners are passed on to
 * the shared LifeCycleCallback.
 */
package com.cloud.lts.logrecord

import com.cloud.lts.UserConfig
import com.cloud.lts.lifecycle.LifeCycleCallback
import com.cloud.lts.report.LogReportType
import com.cloud.lts.report.task.LogClearTask
import com.cloud.lts.report.task.LogRecordTask
import com.cloud.lts.report.task.LogRecordsTask
import com.cloud.lts.report.task.LogReportTask
import com.cloud.lts.util.thread.LTSThreadPool
import com.cloud.lts.bean.DatabaseBean
import java.util.HashMap

internal class HwAnalyticsInstanceImpl : IBaseInstance {
    @Synchronized
    override fun addListener(listener: LifeCycleCallback.LifeCycleListener) {
        LifeCycleCallback.getInstance().addListener(listener)
    }

    override fun <T> writeLog(
        label: HashMap<String, T>,
        contents: Array<Any?>,
        userConfig: UserConfig
    ) {
        // The array cast checks no elements at runtime, so null entries reach LogRecordTask as
        // they are.
        val task = LogRecordTask(label, contents as Array<Any>, userConfig)
        LTSThreadPool.cacheThread.prepareExecute(task)
    }

    override fun <T, S> writeLogs(
        logs: Array<LogRawRecord<T, S>>,
        userConfig: UserConfig,
        callback: () -> Unit
    ) {
        val task = LogRecordsTask(logs, userConfig, callback)
        // run() is called directly, so this blocks the caller until the batch is recorded, unlike
        // writeLog.
        task.run()
    }

    override fun <T> reportSpecifyLog(
        label: HashMap<String, T>,
        contents: Array<Any?>,
        userConfig: UserConfig
    ) {
        // Each time splitBeans invokes this lambda with an array of beans, those beans become a
        // separate LogReportTask queued on reportThread.
        LogRecordTask.splitBeans(label, contents as Array<Any>, userConfig) {
            LTSThreadPool.reportThread.prepareExecute(LogReportTask(
                userConfig,
                mutableListOf<DatabaseBean>(*it)))
        }
    }

    override fun <T, S> reportSpecifyLogs(
        logs: Array<LogRawRecord<T, S>>,
        userConfig: UserConfig,
        callback: () -> Unit
    ) {
        // Every task queued from this lambda gets the same callback.
        LogRecordsTask.splitBeans(logs, userConfig) {
            LTSThreadPool.reportThread.prepareExecute(LogReportTask(
                userConfig,
                mutableListOf<DatabaseBean>(*it),
                callback
            ))
        }
    }

    override fun reportCachedLogs(
        userConfig: UserConfig?,
        type: LogReportType
    ) {
        // A null config queues nothing.
        userConfig?.run {
            LTSThreadPool.reportThread.prepareExecute(LogReportTask(userConfig))
        }
    }

    override fun reportCachedLogs(
        userConfig: UserConfig?,
        type: LogReportType,
        callback: () -> Unit
    ) {
        // With a null config no task is queued, so the callback is never handed on.
        userConfig?.run {
            LTSThreadPool.reportThread.prepareExecute(LogReportTask(userConfig, callback))
        }
    }

    override fun clearCachedData() {
        LTSThreadPool.cacheThread.prepareExecute(LogClearTask())
    }

    companion object {
        private const val TAG = "HwAnalyticsInstanceImpl"
    }
}
