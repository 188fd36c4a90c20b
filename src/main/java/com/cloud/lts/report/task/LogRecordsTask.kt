/*
 * Stores a batch of raw records as database beans, may then start a cached-log report, and invokes
 * callback on both exits from run. run inserts through splitBeans, then reuses LogRecordTask's row
 * count and its isNeedReportLogs gate. A second gate follows: a process-wide map, keyed by an MD5
 * of log group plus stream, counts reports already started for that stream. The count is raised
 * before a report starts and lowered in the report's completion lambda, so each further concurrent
 * report needs another cacheThreshold rows cached.
 */
package com.cloud.lts.report.task

import android.os.Process
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import com.cloud.lts.UserConfig
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.database.DatabaseUtil
import com.cloud.lts.logrecord.LogRawRecord
import com.cloud.lts.report.HiAnalyticsInstanceManager
import com.cloud.lts.report.LogReportType
import com.cloud.lts.util.PolicyUtil
import com.cloud.lts.util.encrypt.EncryptUtil
import com.cloud.lts.util.log.CommonLog
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

class LogRecordsTask<T, S>(
    private val records: Array<LogRawRecord<T, S>>,
    private val userConfig: UserConfig,
    private val callback: () -> Unit = {}
) : Runnable {

    companion object {
        private const val TAG = "RecordsTask"
        /**
         * Shared by all instances; keys are md5(logGroupId + logStreamId) and values are reports
         * started and not yet completed for that stream.
         */
        private val cacheReportHashMap = ConcurrentHashMap<String, Int>()

        private fun getCacheReportHashMapKey(userConfig: UserConfig) =
            EncryptUtil.md5(userConfig.logGroupId + userConfig.logStreamId)

        /**
         * Allows one running report per full threshold of rows: with cacheThreshold 100 and 250
         * rows, 250 / 100 = 2, so a report starts only while fewer than 2 are counted.
         */
        private fun needCacheReport(userConfig: UserConfig, beanSizes: Long): Boolean {
            val cacheReportTaskCount =
                cacheReportHashMap[getCacheReportHashMapKey(userConfig)] ?: 0
            return (beanSizes / userConfig.cacheThreshold) > cacheReportTaskCount
        }

        private fun incrementCacheReportTaskCount(userConfig: UserConfig) =
            getCacheReportHashMapKey(userConfig).let { cacheReportHashMapKey ->
                cacheReportHashMap[cacheReportHashMapKey] =
                    (cacheReportHashMap[cacheReportHashMapKey] ?: 0) + 1
            }


        /**
         * Floors at 0 so an extra decrement cannot drive the count negative; internal so other
         * code in the module can lower it too.
         */
        internal fun decrementCacheReportTaskCount(userConfig: UserConfig) =
            getCacheReportHashMapKey(userConfig).let { cacheReportHashMapKey ->
                cacheReportHashMap[cacheReportHashMapKey] =
                    max(((cacheReportHashMap[cacheReportHashMapKey] ?: 0) - 1), 0)
            }


        private fun reportCachedLogs(userConfig: UserConfig, beanSizes: Long) {
            if (!needCacheReport(userConfig, beanSizes)) return
            // Raised before the request so another task checking meanwhile sees this report
            // counted.
            incrementCacheReportTaskCount(userConfig)
            HiAnalyticsInstanceManager.getAnaInstance("_openness_config_tag").reportCachedLogs(
                userConfig, LogReportType.RECORD_CACHE,
            ) {
                // The completion lambda releases the slot taken above.
                decrementCacheReportTaskCount(userConfig)
            }
        }

        fun <T, S> splitBeans(
            rawRecords: Array<LogRawRecord<T, S>>,
            userConfig: UserConfig,
            block: (Array<DatabaseBean>) -> Unit
        ) {
            // Nothing to store, so block is not called.
            if (rawRecords.isEmpty()) {
                return
            }
            try {


                val beanContainer = mutableListOf<DatabaseBean>()
                // Passes a copy of the current batch and empties the container for reuse.
                val invokeBlock: () -> Unit = {
                    block(beanContainer.toTypedArray())
                    beanContainer.clear()
                }
                // Read once so every bean of this call is built with the same timestamp.
                val bootTime = System.currentTimeMillis()
                rawRecords.forEach { onceEmit ->
                    val labels = onceEmit.labels
                    val contents = onceEmit.contents
                    // Records with no contents, or whose label fails the JSON check, add nothing,
                    // and the remaining records still go on.
                    if (contents.isEmpty()) {
                        return@forEach
                    }
                    val label = PolicyUtil.ensureLabelJsonLegal(labels)

                    label?.let { lab ->

                        contents.forEach { con ->
                            val content = PolicyUtil.ensureContentJsonLegal(con as Any)
                            val bean = content?.let {
                                DatabaseUtil.buildDatabaseBean(
                                    lab,
                                    it,
                                    userConfig,
                                    bootTime
                                )
                            }
                            bean?.let { item ->
                                beanContainer.add(item)
                                // The container spans records, so one batch can hold beans from
                                // several records; threshold 3 with two records of 2 legal
                                // contents each gives batches of 3 and 1.
                                if (beanContainer.size >= userConfig.cacheThreshold) {
                                    invokeBlock()
                                }
                            }
                        }
                    } ?: return@forEach
                }
                // Unlike LogRecordTask, an empty remainder is not passed on.
                if (beanContainer.isNotEmpty())
                    invokeBlock()
            } catch (e: Exception) {
                CommonLog.debug(TAG, "[splitBeans] fail: $e")
            }
        }
    }


    private fun insertLogs() {
        splitBeans(records, userConfig) { beans ->
            DatabaseUtil.insertByInfo(*beans)
        }
    }

    // Logs the end, runs callback, then the optional action.
    private inline fun endRecord(action: () -> Unit = {}) {
        CommonLog.info(TAG, "record task end")
        callback()
        action()
    }

    private fun reportLogs(beanSizes: Long) {
        reportCachedLogs(userConfig, beanSizes)
    }


    override fun run() {
        Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND)
        CommonLog.info(TAG, "record task start")
        insertLogs()
        // 上报时机
        val cacheSize = LogRecordTask.getCachedBeanSize(userConfig)
        // The storage-size policy, threshold and send-interval policy decide first;
        // needCacheReport is a further gate inside reportLogs.
        LogRecordTask.isNeedReportLogs(userConfig, cacheSize).let { isNeed ->
            if (!isNeed) {
                CommonLog.info(TAG, "not need report logs")
                endRecord {}
                return
            }
        }
        reportLogs(cacheSize)
        // callback runs once reportCachedLogs returns; the running-report count is lowered
        // separately by the completion lambda.
        endRecord {}
    }


}
