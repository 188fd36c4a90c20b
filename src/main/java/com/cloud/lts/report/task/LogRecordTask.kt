/*
 * Stores one call's label and contents as database beans, then decides whether the cached rows
 * should be reported. run lowers the thread to background priority and inserts the beans through
 * splitBeans in batches of at most cacheThreshold. It then reads the row count for the configured
 * log group and stream and asks isNeedReportLogs whether to report. Only a true answer starts a
 * RECORD_CACHE report. The companion functions are also called from LogRecordsTask.
 */
package com.cloud.lts.report.task

import android.os.Process
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import com.cloud.lts.UserConfig
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.database.DatabaseUtil
import com.cloud.lts.policy.LogPolicyCheck
import com.cloud.lts.policy.PolicyType
import com.cloud.lts.report.HiAnalyticsInstanceManager
import com.cloud.lts.report.LogReportType
import com.cloud.lts.util.PolicyUtil
import com.cloud.lts.util.log.CommonLog
import java.util.HashMap

class LogRecordTask<T>(
    private val label: HashMap<String, T>,
    private val contents: Array<Any>,
    private val userConfig: UserConfig
) : Runnable {

    companion object {
        private const val TAG = "RecordTask"
        /**
         * Counts cached rows for this config's logGroupId and logStreamId, falling back to 0 when
         * the query gives null.
         */
        fun getCachedBeanSize(userConfig: UserConfig): Long {
            return DatabaseUtil.queryByInfo {
                it.getCountByInfo(userConfig.logGroupId, userConfig.logStreamId)
            } ?: 0
        }

        fun <T> splitBeans(
            labels: HashMap<String, T>,
            contents: Array<Any>,
            userConfig: UserConfig,
            block: (Array<DatabaseBean>) -> Unit
        ) {
            // No contents means nothing to store, so block is never called.
            if (contents.isEmpty()) {
                return
            }
            try {
                val label = PolicyUtil.ensureLabelJsonLegal(labels)

                // If the label fails the JSON check, the whole call is dropped without calling
                // block.
                label?.let {
                    val beans = mutableListOf<DatabaseBean>()
                    contents.forEach { any ->
                        val content = PolicyUtil.ensureContentJsonLegal(any)
                        val bean = content?.let { it1 ->
                            DatabaseUtil.buildDatabaseBean(
                                it,
                                it1,
                                userConfig
                            )
                        }
                        // A content that fails the JSON check or bean build is skipped,
                        // and the other contents of the call are still passed on.
                        bean?.let { item ->
                            beans.add(item)
                            // Flushes a full batch as a copy and clears the list; with
                            // cacheThreshold 3 and 7 legal contents, block gets batches of 3, 3
                            // and 1.
                            if (beans.size >= userConfig.cacheThreshold) {
                                block(beans.toTypedArray())
                                beans.clear()
                            }
                        } ?: return@forEach
                    }
                    // The remainder is always passed on, so with 6 legal contents and threshold 3
                    // the last call gets an empty array.
                    block(beans.toTypedArray())
                }
            } catch (e: Exception) {
                // Any exception ends the split; batches already handed to block stay handed over.
                CommonLog.debug(TAG, "[splitBeans] fail: $e")
            }
        }

        /**
         * Checks run in order: a fitting storage-size policy on cacheSize returns true at once,
         * then fewer rows than cacheThreshold returns false, then a fitting send-interval policy
         * on the current time returns false. With threshold 50 and 30 rows the answer is false
         * unless the storage policy fits.
         */
        fun isNeedReportLogs(userConfig: UserConfig, cacheSize: Long): Boolean {
            // 条数是否满足上报要求
            if (LogPolicyCheck.isFitPolicy(PolicyType.MAX_STORAGE_SIZE, cacheSize)
            ) {
                CommonLog.warning(TAG, "The cached records is more than 1000, send now.")
                return true
            }
            if (cacheSize < userConfig.cacheThreshold) {
                CommonLog.warning(
                    TAG,
                    "The cached records is less than cacheThreshold: ${userConfig.cacheThreshold}"
                )
                return false
            }
            // 上报间隔是否满足要求
            if (LogPolicyCheck.isFitPolicy(
                    PolicyType.SEND_INTERVAL,
                    System.currentTimeMillis()
                )
            ) {
                CommonLog.warning(TAG, "The request sending interval is less than 1 seconds.")
                return false
            }
            return true
        }
    }


    private fun insertLog() {
        splitBeans(label, contents, userConfig) { beans ->
            DatabaseUtil.insertByInfo(*beans)
        }
    }

    private fun startReport() {
        HiAnalyticsInstanceManager.getAnaInstance("_openness_config_tag").reportCachedLogs(
            userConfig, LogReportType.RECORD_CACHE
        )
    }

    override fun run() {
        // Lowers the priority of whichever thread executes this task, so inserting and counting
        // rows run at background priority.
        Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND)
        CommonLog.info(TAG, "record task start")
        // Rows are inserted before counting so the count includes this call's contents.
        insertLog()
        // 上报时机
        val cacheSize = getCachedBeanSize(userConfig)
        val isNeedReportLogs = isNeedReportLogs(userConfig, cacheSize)
        if (!isNeedReportLogs) return

        startReport()
    }


}
