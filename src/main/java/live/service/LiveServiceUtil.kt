/*
 * Starts and stops the live foreground service notification, keeping it up for at least one second
 * and holding it while a co-host connection is open. Each start bumps a counter and cancels any
 * pending stop. Ending either stops the service at once or schedules a stop after the rest of the
 * second. A delayed stop fires only if no start came in between.
 */
package live.service

import android.content.Intent
import android.os.SystemClock
import app.async.TaskScheduler
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.host.liveservice.LiveForegroundService
import logging.ErrorLogger

/**
 * 直播前台服务控制工具类
 */
object LiveServiceUtil {
    private const val MIN_DISPLAY_MS = 1_000L
    @Volatile
    private var lastStartTime: Long = 0
    @Volatile
    private var serviceStartCount: Int = 0
    @Volatile
    private var connecting: Boolean = false

    /**
     * -1 means no delayed stop is pending; any other value is the start count recorded when the
     * stop was scheduled.
     */
    @Volatile
    private var stopToken: Int = -1
    private val stopRunnable = Runnable { stopIfIdle() }

    /**
     * 停止直播前台服务
     */
    private fun stopService() {
        val context = BaseApplication.getMyApplicationContext() ?: return
        try {
            context.stopService(Intent(context, LiveForegroundService::class.java))
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun startConnecting(): Boolean {
        // Only startConnecting sets the flag; showConnectingNotification shows the same text
        // without setting it.
        val started = startForegroundNotification("正在连麦中")
        if (started) {
            connecting = true
        }
        return started
    }

    private fun startForegroundNotification(content: String): Boolean {
        val context = BaseApplication.getMyApplicationContext() ?: return false
        return try {
            val intent = Intent(context, LiveForegroundService::class.java).apply {
                putExtra("extra_content", content)
            }
            context.startForegroundService(intent)
            serviceStartCount++
            TaskScheduler.removeMain(stopRunnable)
            stopToken = -1
            lastStartTime = SystemClock.uptimeMillis()
            true
        } catch (e: Exception) {
            ErrorLogger.logError("LiveServiceUtil", "LiveServiceUtil", e)
            false
        }
    }

    @JvmStatic
    fun startLiveNotification() {
        startForegroundNotification(content = "正在直播中")
    }

    @JvmStatic
    fun showConnectingNotification() {
        startForegroundNotification("正在连麦中")
    }

    @JvmStatic
    fun endConnecting() {
        if (!connecting) return
        connecting = false
        scheduleStop()
    }

    @JvmStatic
    fun endLiveNotification() {
        // While a connection is open, ending the live notification is ignored, and the stop waits
        // for endConnecting.
        if (connecting) return
        scheduleStop()
    }

    private fun scheduleStop() {
        TaskScheduler.removeMain(stopRunnable)
        stopToken = -1
        // Time left of the minimum: a start at 10,000 ms and an end at 10,300 ms leave 700 ms to
        // wait, while an end at 11,200 ms gives -200 and stops the service now.
        val remaining = MIN_DISPLAY_MS - (SystemClock.uptimeMillis() - lastStartTime)
        if (remaining > 0) {
            stopToken = serviceStartCount
            TaskScheduler.postMainDelayed(stopRunnable, remaining)
        } else {
            stopService()
        }
    }

    private fun stopIfIdle() {
        // A start since scheduling changes the count, so in that case the service keeps running.
        if (stopToken == serviceStartCount) {
            stopService()
        }
        stopToken = -1
    }

}
