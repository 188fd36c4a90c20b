/*
 * Writes log lines to Android logcat, using the configured model name as the logcat tag, filtering
 * by a minimum priority and splitting long messages into chunks. Every init call sets the priority
 * and name and turns output back on, but only the first prints the version banner. disableLog
 * silences output until the next init. println folds the caller's tag into the message text.
 */
package com.cloud.lts.util.log

import android.util.Log

class LogAdapterImpl : LogAdapter {
    companion object {
        private const val LOG_MAX_LENGTH = 3000 //logcat 单次打印字符限制
        private const val SDK_VERSION = "0.0.5" //log版本号
        private fun getVerName(): String {
            return ""
        }
    }

    private var logEnabled //日志是否开启
            = false
    private var isInitAdapter = false
    private var mPriority = Log.INFO //logcat priority
    private var modelName: String? = null

    private fun getVersion(): String {
        return modelName + "_" + SDK_VERSION + getVerName()
    }

    /**
     * Splits msg into LOG_MAX_LENGTH pieces. For 7000 characters, count is 3, and the pieces are
     * 0–3000, 3000–6000, then 6000–7000 in the else branch. An empty msg prints one empty line.
     * Priorities other than DEBUG, WARN and ERROR go to Log.i.
     */
    private fun log(priority: Int, tag: String?, msg: String) {
        val maxLength = LOG_MAX_LENGTH
        val strLength = msg.length
        var end = maxLength
        var start = 0
        val strNewLength = strLength
        val count = strLength / maxLength + 1
        for (i in 0 until count) {
            if (strNewLength > end) {
                when (priority) {
                    Log.DEBUG -> Log.d(tag, msg.substring(start, end))
                    Log.WARN -> Log.w(tag, msg.substring(start, end))
                    Log.ERROR -> Log.e(tag, msg.substring(start, end))
                    else -> Log.i(tag, msg.substring(start, end))
                }
                start = end
                end += maxLength
            } else {
                when (priority) {
                    Log.DEBUG -> Log.d(tag, msg.substring(start, strNewLength))
                    Log.WARN -> Log.w(tag, msg.substring(start, strNewLength))
                    Log.ERROR -> Log.e(tag, msg.substring(start, strNewLength))
                    else -> Log.i(tag, msg.substring(start, strNewLength))
                }
            }
        }
    }

    override fun disableLog() {
        synchronized(this) { logEnabled = false }
    }

    /**
     * @param priority  LogCat级别
     */
    override fun init(priority: Int, modelName: String?) {
        synchronized(this) {
            mPriority = priority
            this.modelName = modelName
            logEnabled = true
            // The state updates above happen on every call; only the banner is skipped after the
            // first call, and it is written outside the lock.
            if (isInitAdapter) {
                return
            }
            isInitAdapter = true
        }
        var sep = System.getProperty("line.separator")
        if (sep == null) {
            sep = "\n"
        }
        val line = sep + "=".repeat(40)
        Log.i(modelName, line + sep + " " + getVersion() + line)
    }

    override fun isLoggable(priority: Int): Boolean {
        // With mPriority at INFO, DEBUG is rejected while WARN and ERROR pass, since Android
        // priorities rise from DEBUG to ERROR.
        return logEnabled && priority >= mPriority
    }

    override fun println(priority: Int, tag: String?, msg: String?) {
        log(priority, modelName, "$tag => $msg")
    }

    override fun println(priority: Int, tag: String?, errorCode: String?, msg: String?) {
        // For tag Net, code E1 and msg x this logs "Net=> E1|x"; a null tag becomes empty.
        log(priority, modelName, "${tag ?: ""}=> $errorCode" + "|" + msg)
    }

}
