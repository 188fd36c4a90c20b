/*
 * Schedules repeated cached-log reports on its own Timer. start() uses the configured interval in
 * seconds as both the first delay and the period, and each run asks the base instance to report
 * cached logs with the current config. stop() cancels and drops the timer, after which start()
 * schedules nothing. updateConfig replaces the config, and isNeedRefresh tells whether its
 * interval differs from the scheduled one.
 */
package com.cloud.lts.report.task

import com.cloud.lts.UserConfig
import com.cloud.lts.logrecord.IBaseInstance
import com.cloud.lts.report.LogReportType
import com.cloud.lts.util.log.CommonLog

import java.util.Timer
import java.util.TimerTask

/**
 * 日志上报定时器任务。
 *
 * @param baseInstance 实际使用的上下文环境
 * @param userConfig 配置内容
 */
internal class LogReportTimerTask(
    private val baseInstance: IBaseInstance?,
    private var userConfig: UserConfig
) : TimerTask() {

    companion object {
        private const val TAG = "LogReportTimerTask"
    }

    private var timer: Timer? = Timer()

    /**
     * An interval of -1 never asks for a refresh: with 30 scheduled, a config of 60 returns true
     * and a config of -1 returns false.
     */
    fun isNeedRefresh(scheduledTime: Long) =
        userConfig.timeInterval != -1L && userConfig.timeInterval != scheduledTime

    override fun run() {
        CommonLog.info(TAG, "report timer is triggering")
        baseInstance?.reportCachedLogs(userConfig, LogReportType.SCHEDULED_TIMER)
    }

    fun start() {
        // The interval is in seconds, so 30 becomes 30000 ms.
        val timeInterval = userConfig.timeInterval * 1000L
        timer?.schedule(this, timeInterval, timeInterval)
        CommonLog.info(TAG, "report timer did schedule a time")
    }

    fun stop() {
        timer?.cancel()
        timer?.purge()
        timer = null
        CommonLog.info(TAG, "timer was already stop")
    }

    @Synchronized
    fun updateConfig(userConfig: UserConfig) {
        this.userConfig = userConfig
    }
}
