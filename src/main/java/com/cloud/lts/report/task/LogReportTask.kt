/*
 * Runs one upload pass of stored log records on a background-priority thread. run() checks the
 * report and network policies, then takes the records passed to the constructor or else queries
 * the database for pending data. It converts those records into request batches and uploads each
 * batch in turn. Any batch whose response fails or whose upload throws is rebuilt into database
 * beans by insertData and written back through failReport. endReport logs and fires the caller's
 * callback on the policy-refusal, empty-list and completion paths.
 */
package com.cloud.lts.report.task

import android.os.Process

import com.cloud.lts.UserConfig
import com.cloud.lts.bean.DatabaseBean
import com.cloud.lts.bean.RequestBodyData
import com.cloud.lts.database.DatabaseUtil
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.policy.LogPolicyCheck
import com.cloud.lts.policy.PolicyType
import com.cloud.lts.report.LogReporter
import com.cloud.lts.util.ConvertUtil
import com.cloud.lts.util.JsonHelper
import com.cloud.lts.util.StringUtil
import com.cloud.lts.util.log.CommonLog
import com.cloud.lts.util.log.ErrorLog

import java.net.HttpURLConnection

internal class LogReportTask(
    private val userConfig: UserConfig,
    private val callback: () -> Unit = {}
) :
    Runnable {

    companion object {
        private const val TAG = "ReportTask"
    }

    // Records supplied through the secondary constructor; when null, run() reads pending records
    // from the database instead.
    private var logEvents: List<DatabaseBean>? = null

    constructor(
        userConfig: UserConfig,
        logEvents: List<DatabaseBean>?,
        callback: () -> Unit = {}
    ) : this(userConfig, callback) {
        this.logEvents = logEvents
    }

    private fun endReport(action: () -> Unit = {}) {
        CommonLog.info(TAG, "report task end")
        // The caller's callback runs before the optional action, so that hook sees the pass as
        // finished first.
        callback()
        action()
    }

    private fun failReport(beanList: List<DatabaseBean>) {
        // An empty list skips the database insert, so a null logEvents on the policy-refusal path
        // writes nothing back.
        if (beanList.isEmpty()) {
            return
        }
        DatabaseUtil.insertByInfo(*beanList.toTypedArray())
    }

    @Suppress("UNCHECKED_CAST")
    internal fun insertData(
        requestBodyData: RequestBodyData,
        userConfig: UserConfig
    ) {
        // Each entry in a log item's contents becomes one bean, sharing the request labels
        // serialized to JSON, and each item's beans are written back as one batch.
        requestBodyData.logItems?.forEach { logItem ->
            val datas = logItem.contents.map {
                val bean = DatabaseUtil.buildDatabaseBean(
                    label = JsonHelper.toJson(requestBodyData.labels),
                    content = JsonHelper.toJson(it),
                    userConfig = userConfig
                )
                // The entry's __client_time__ value must be a Long or the cast throws, which is
                // why both callers wrap this in runCatching.
                bean.time = it["__client_time__"] as Long
                return@map bean
            }
            failReport(datas)
        }
    }

    @Suppress("SpreadOperator")
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        CommonLog.info(TAG, "report task start")
        // 检查网络和上传限制策略
        if (!LogPolicyCheck.isFitPolicy(PolicyType.LOG_REPORT)) {
            // The NETWORK check only chooses which reason gets logged; in both cases any given
            // records are written back and nothing is uploaded.
            if (!LogPolicyCheck.isFitPolicy(PolicyType.NETWORK)) {
                CommonLog.debug(TAG, "network is Not available")
            } else {
                CommonLog.debug(TAG, "request fail counts out range")
            }
            failReport(logEvents ?: emptyList())
            endReport()
            return
        }
        // Records given at construction take priority, and the database query runs only when none
        // were passed.
        val logList = logEvents
            ?: DatabaseUtil.queryByInfo {
                return@queryByInfo it.getReportingData(userConfig)
            }
        CommonLog.debug(TAG, "will report ${logList?.size} records")
        if (logList.isNullOrEmpty()) {
            endReport()
            return
        }
        // If conversion throws, the whole list goes back to the database and the pass stops before
        // any upload.
        val requestList = try {
            ConvertUtil.convertDataToRequestList(logList)
        } catch (e: Exception) {
            CommonLog.warning(TAG, "convert to request data fail: ${e.message}")
            failReport(logList) // 转换失败回写
            CommonLog.info(TAG, "report task end")
            return
        }
        for (data in requestList) {
            // The timestamp is recorded before every batch, including batches that fail
            // afterwards.
            DataManager.singleInstance.recordRequestTimestamp()
            try {
                // 开始上传
                LogReporter.uploadRequestData(data, userConfig) { code, msg ->
                    val errorMessage = StringUtil.getJsonValueByKey(msg, "errorMessage")
                    val errorCode = StringUtil.getJsonValueByKey(msg, "errorCode")
                    // Success needs a non-null code, HTTP 200 and an errorMessage containing
                    // "Report success"; a 200 response with any other message is still treated as
                    // a failure, and its batch is restored.
                    if (code == null || HttpURLConnection.HTTP_OK != code || !errorMessage.contains("Report success")) {
                        ErrorLog.networkErrorWithCode(errorMessage, errorCode)
                        CommonLog.info(TAG, "Request fail, Restore records to the database.")
                        runCatching { insertData(data, userConfig) }.onFailure { CommonLog.warning(TAG, "restore records fail: ${it.message}") } // 上传失败回写
                    } else {
                        CommonLog.info(TAG, "Request succeeded, response code: $code, msg: $errorMessage")
                    }
                }
            } catch (e: Exception) {
                // An exception from the upload call restores the batch just as a failed response
                // does, and the loop goes on to the next batch.
                CommonLog.info(TAG, "Request exception and Restore records to the database.")
                runCatching { insertData(data, userConfig) }.onFailure { CommonLog.warning(TAG, "restore records fail: ${it.message}") } // 上传失败回写
            }
        }
        endReport()
    }
}
