/*
 * Keeps request-failure backoff state in a shared GlobalInfo and formats GMT timestamps. Each
 * requestFailed call adds to requestFailCount. At the tenth failure, isRequestLocked turns true
 * and a coroutine clears the count after 2^failedLockedCount minutes. failedLockedCount grows with
 * each lock up to 5, so lock lengths double until resetFailLocked sets it back to 0.
 */
package com.cloud.lts.datainit

import android.annotation.SuppressLint

import com.cloud.lts.util.log.CommonLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description 分析信息
 */
data class DataManager(
    var globalInfo: GlobalInfo
) {
    fun currentDay(): String {
        // SimpleDateFormat is not thread-safe, so each shared formatter is used only while holding
        // its own lock.
        return synchronized(timeFormatterYmd) { timeFormatterYmd.format(Date()) }
    }

    fun currentTime(): String {
        return synchronized(timeFormatter) { timeFormatter.format(Date()) }
    }

    /**
     * 获取requestFailCount是否达到阈值
     */
    fun isRequestLocked(): Boolean {
        // This stays true from the tenth failure until resetRequestFail clears the count.
        return globalInfo.requestFailCount >= 10
    }

    /**
     * 获取锁定的时长（分钟），1 << failedLockedCount
     */
    private fun lockingTimeInterval(): Int {
        // Example: failedLockedCount 3 gives 1 shl 3 = 8 minutes.
        return 1 shl globalInfo.failedLockedCount
    }

    @Synchronized
    private fun requestLocked() {
        globalInfo.failedLockedCount += 1
        // The cap at 5 limits a lock to 1 shl 5 = 32 minutes.
        globalInfo.failedLockedCount = min(5, globalInfo.failedLockedCount)
    }

    @Synchronized
    fun recordRequestTimestamp() {
        globalInfo.lastSendTimestamp = System.currentTimeMillis()
    }

    /**
     * 请求失败，记录失败次数，达到阈值时锁定请求，锁定时长结束后自动解锁
     */
    @Synchronized
    fun requestFailed() {
        globalInfo.requestFailCount += 1
        // Only the exact value 10 starts a timer, so failures 11, 12 and so on during a lock do
        // not schedule more unlocks.
        if (globalInfo.requestFailCount == 10) {
            // The interval is read before requestLocked increments the level, so the first lock
            // lasts 1 minute and the next lasts 2.
            val lockingTimeInterval = lockingTimeInterval()
            CommonLog.debug("DataManager", "Request locked $lockingTimeInterval minutes.")
            requestLocked()
            // 请求达到阈值，锁定
            CoroutineScope(Dispatchers.IO).launch {
                // Minutes are converted to milliseconds; for example, 8 minutes is 480000 ms.
                delay(lockingTimeInterval * 1000 * 60L)
                resetRequestFail()
            }
        }
    }

    /**
     * 重置锁定时长
     */
    @Synchronized
    fun resetFailLocked() {
        globalInfo.failedLockedCount = 0
    }

    /**
     * 重置请求失败次数
     */
    @Synchronized
    fun resetRequestFail() {
        CommonLog.debug("DataManager", "Request unlock.")
        globalInfo.requestFailCount = 0
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        private val timeFormatterYmd = SimpleDateFormat("yyyyMMdd").also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

        @SuppressLint("SimpleDateFormat")
        private val timeFormatter = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

        /**
         * One DataManager with a fresh GlobalInfo is created on first access, with creation
         * guarded against concurrent callers.
         */
        private val instance: DataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataManager(GlobalInfo())
        }

        val singleInstance: DataManager get() = instance
    }

}
