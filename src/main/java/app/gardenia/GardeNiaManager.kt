/*
 * Runs a countdown that starts from a number of minutes, reports the seconds left once a second,
 * and marks itself terminated when the time is up. startTerminate resets the shared state and
 * schedules TerminateTickTask on a java.util.Timer thread, and each tick recomputes the remainder
 * from the wall clock. stopTerminate cancels the timer and clears the state. Every listener call
 * goes through postToListeners, so it runs on the main thread; reaching zero sends only onTick(0),
 * and only stopTerminate sends onTerminate.
 */
package app.gardenia

import app.async.TaskScheduler
import app.live.playback.LivePlaybackSettings
import app.live.playback.TimeFormat
import com.obratec.ting.android.xmutil.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

object GardeNiaManager {
    private const val TAG = "GardeNiaManager"

    /**
     * Returns 0 whenever no countdown is active or it has already ended.
     */
    @get:JvmStatic
    val remainingSeconds: Int
        /** 剩余的秒数 */
        get() = if (isRunning && !isTerminated) leftSeconds else 0

    @get:JvmStatic
    val remainingTimeText: String
        /** 剩余时间的文案 */
        get() = TimeFormat.formatDuration(remainingSeconds)

    @get:JvmStatic
    val isRunningFullLive: Boolean
        get() = isRunning && isPlayFullLive

    fun interface TerminateListener {
        /**
         * 秒数变动回调
         *
         * @param leftSeconds 剩余的秒数
         */
        fun onTick(leftSeconds: Int)

        /**
         * 定时关播回调
         */
        fun onTerminate() {
        }
    }

    /**
     * 定时关播开始的时间戳
     */
    var startTimeMillis: Long = 0
        private set

    /**
     * 定时关播定时器是否已开启
     */
    var isRunning: Boolean = false
        private set

    /**
     * 是否已到定时关播的时间
     */
    var isTerminated: Boolean = false
        private set
    var isPlayFullLive: Boolean = false
        private set

    /**
     * 定时关播剩余的秒数
     */
    @Volatile
    var leftSeconds: Int = 0
        private set

    /**
     * 定时关播的分钟数
     */
    var terminateMinute: Int = 0
        private set

    /**
     * Derives the remainder from startTimeMillis instead of counting ticks, so late or skipped
     * timer runs do not make it drift.
     */
    private class TerminateTickTask :
        TimerTask() {
        override fun run() {
            Logger.i(TAG, "ticktock: reached($isTerminated)")
            // The timer keeps firing after the end is reached; this check turns those runs into
            // no-ops until stopTerminate cancels it.
            if (isTerminated) {
                return
            }

            val msNow: Long = System.currentTimeMillis()
            // Integer division truncates: with terminateMinute 30 the duration is 1800, so after
            // 1799.6 s lapsed is 1799 and left is 1, and the next tick at 1800 s terminates.
            val lapseTimeSeconds: Int = ((msNow - startTimeMillis) / 1000).toInt()
            val duration: Int = terminateMinute * 60
            val left: Int = duration - lapseTimeSeconds
            Logger.i(TAG, "ticktock: lapsed($lapseTimeSeconds) left($left)")
            if (lapseTimeSeconds >= duration) {
                leftSeconds = 0
                isTerminated = true
                postToListeners { it.onTick(0) }
            } else {
                leftSeconds = left
                // The lambda reads leftSeconds when it runs on the main thread, so it delivers the
                // value current at that moment, not necessarily this tick's value.
                postToListeners { it.onTick(leftSeconds) }
            }
        }
    }

    private var timer: Timer? = null

    private var listeners: CopyOnWriteArrayList<TerminateListener?> =
        CopyOnWriteArrayList<TerminateListener?>()

    /**
     * 启动定时关播定时器
     */
    @JvmStatic
    fun startTerminate(terminateMinute: Int) {
        Logger.w(TAG, "startTerminateTask(terminateMinute: $terminateMinute)")
        isRunning = true
        // Cancelling any earlier timer before scheduling a new one keeps a restart from running
        // two tick tasks at once.
        timer?.cancel()

        startTimeMillis = System.currentTimeMillis()
        leftSeconds = terminateMinute * 60
        this.terminateMinute = terminateMinute
        isTerminated = false
        isPlayFullLive = LivePlaybackSettings.isFullLive
        postToListeners { it.onTick(terminateMinute * 60) }

        val timer = Timer()
        timer.schedule(createTickTask(), 0, 1000)
        this.timer = timer
    }

    /**
     * 终止定时关播定时器
     */
    @JvmStatic
    fun stopTerminate() {
        Logger.w(TAG, "stopTerminateTask()")
        isRunning = false
        timer?.cancel()
        timer = null
        postToListeners { it.onTerminate() }

        startTimeMillis = 0
        leftSeconds = 0
        terminateMinute = 0
        isTerminated = false
        isPlayFullLive = false
    }

    /**
     * 创建定时关播定时任务
     */
    private fun createTickTask(): TimerTask {
        return TerminateTickTask()
    }

    @JvmStatic
    fun setPlayFullLive(isFullLive: Boolean) {
        // Ignored unless a countdown is still under way.
        if (isRunning && !isTerminated) {
            isPlayFullLive = isFullLive
        }
    }
    @JvmStatic
    fun addListener(listener: TerminateListener) {
        Logger.w(TAG, "addListener(" + listener + ")")
        listeners.add(listener)
    }
    @JvmStatic
    fun removeListener(listener: TerminateListener) {
        Logger.w(TAG, "removeListener(" + listener + ")")
        listeners.remove(listener)
    }

    private fun postToListeners(block: (TerminateListener) -> Unit) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so adding or removing a listener
        // during dispatch does not disturb the loop.
        TaskScheduler.runOnMain {
            for (listener in listeners) {
                block(listener!!)
            }
        }
    }
}
