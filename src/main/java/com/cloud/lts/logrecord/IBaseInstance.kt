/*
 * Contract for the logging backend: record single or batched logs, upload chosen logs directly,
 * upload or clear cached logs, and subscribe to app lifecycle events. Batch and callback variants
 * default their completion callback to an empty lambda.
 */
package com.cloud.lts.logrecord

import com.cloud.lts.UserConfig
import com.cloud.lts.lifecycle.LifeCycleCallback
import com.cloud.lts.report.LogReportType
import java.util.HashMap

interface IBaseInstance {

    fun addListener(listener: LifeCycleCallback.LifeCycleListener)

    fun <T> writeLog(label: HashMap<String, T>, contents: Array<Any?>, userConfig: UserConfig)

    fun <T, S> writeLogs(logs: Array<LogRawRecord<T, S>>, userConfig: UserConfig, callback: () -> Unit = {})

    fun <T> reportSpecifyLog(label: HashMap<String, T>, contents: Array<Any?>, userConfig: UserConfig)

    fun <T, S> reportSpecifyLogs(logs: Array<LogRawRecord<T, S>>, userConfig: UserConfig, callback: () -> Unit = {})

    fun reportCachedLogs(userConfig: UserConfig?, type: LogReportType)

    /**
     * A two-argument call picks the two-parameter overload, since Kotlin prefers the candidate
     * that needs no default values.
     */
    fun reportCachedLogs(userConfig: UserConfig?, type: LogReportType, callback: () -> Unit = {})

    fun clearCachedData()

}
