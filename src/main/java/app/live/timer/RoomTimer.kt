/*
 * Runs minute-based timers. Each RoomTimer counts 60-second ticks and, once every tickInterval
 * ticks, posts its listener callback to the main thread. Pooled timers, the default, join the
 * companion TimerPool. When the first timer joins, the pool starts one shared loop: a
 * HandlerThread that re-posts periodicTask, or a single-thread scheduled executor running
 * tickRunnable, chosen by workThreadEnabled. The pool stops that loop when the last timer leaves.
 * Unpooled timers own either a HandlerThread driving a TickTask or an executor that schedules the
 * timer itself. Callers set the listener, name, period and delay before start(); stop() reverses
 * start() and clears the started and paused flags.
 */
package app.live.timer

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import app.config3.SchemeConfig
import app.log2.LogSink
import logging.ErrorLogger
import com.obratec.ting.android.live.common.lib.utils.MainThreadHandlerUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Implements Runnable so an executor can schedule the timer directly; each run() performs one
 * tick.
 */
open class RoomTimer : Runnable, Startable {

    /**
     * State here is static and shared by every pooled timer; the copy-on-write list lets the tick
     * loops iterate while timers join or leave from other threads.
     */
    companion object TimerPool {

        /**
         * Chooses the pool's loop in addTimer: true starts the shared HandlerThread, false the
         * shared executor.
         */
        private var workThreadEnabled = false

        private var sharedExecutor: ScheduledExecutorService? = null

        fun isWorkThreadEnabled(): Boolean {
            return workThreadEnabled
        }


        private var sharedHandler: Handler? = null

        private val timers: CopyOnWriteArrayList<RoomTimer> = CopyOnWriteArrayList<RoomTimer>()

        fun getSharedHandler(): Handler? {
            return sharedHandler
        }

        /**
         * The loop is started only when the list is empty, that is, for the first joining timer,
         * and later joins reuse it. The contains check ignores duplicates, so each timer is ticked
         * once per cycle.
         */
        fun addTimer(timer: RoomTimer) {
            // 加入线程中
            logDebug("joinWorkThreadTimer $timers")
            if (timers.isEmpty()) {
                if (isWorkThreadEnabled()) {
                    startSharedHandler()
                } else {
                    startSharedExecutor()
                }
            }
            if (!timers.contains(timer)) {
                timers.add(timer)
            }
        }

        @JvmStatic
        fun logDebug(msg: String) {
            if (SchemeConfig.debugMode) {
                Log.d("RoomScheduledExecutorEx", msg)
            }
        }

        /**
         * After the last timer leaves, both loops are stopped; each stop does nothing when its
         * loop is absent.
         */
        fun removeTimer(timer: RoomTimer) {
            logDebug("quitWorkThreadTimer $timers")
            timers.remove(timer)
            if (timers.isEmpty()) {
                stopSharedHandler()
                shutdownSharedExecutor()
            }
        }


        fun setSharedHandler(handler: Handler?) {
            sharedHandler = handler
        }

        @JvmStatic
        private fun shutdownSharedExecutor() {
            logDebug("shutDownExecutorService $timers")
            if (sharedExecutor != null) {
                try {
                    // Shut down the Executor and stop the thread at the background
                    val r: MutableList<Runnable>? = sharedExecutor?.shutdownNow()
                    val ss = sharedExecutor?.isShutdown
                    logDebug("quitWorkThreadTimer sExecutors stop success ? $ss, RunnableNum: ${r?.size}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Cleared even when shutdown threw, so the next first addTimer builds a fresh
                // executor.
                sharedExecutor = null
            }
        }


        /**
         * 启动线程
         */
        @JvmStatic
        private fun startSharedExecutor() {
            logDebug("startExecutorService $sharedExecutor")
            if (sharedExecutor == null) {
                sharedExecutor = Executors.newSingleThreadScheduledExecutor()
                try {
                    // An initial delay of 0 runs the first pool tick at once, whereas the handler
                    // path waits 60 s before its first tick.
                    sharedExecutor
                        ?.scheduleAtFixedRate(tickRunnable, 0, 60 * 1000.toLong(), TimeUnit.MILLISECONDS)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Resetting the field on a scheduling failure lets a later first addTimer try
                    // again.
                    sharedExecutor = null
                    logDebug("startExecutorService error $e")
                }
            }

        }

        @JvmStatic
        fun startSharedHandler() {
            if (getSharedHandler() == null) {
                val thread = HandlerThread("LiveRoomTimer")
                thread.start()
                //把子线程的looper和handler扭到缓存中
                setSharedHandler(Handler(thread.looper))
                // First tick after 60 s; periodicTask re-posts itself on every run.
                getSharedHandler()?.postDelayed(periodicTask, 60 * 1000.toLong())

            }

        }

        @JvmStatic
        fun stopSharedHandler() {
            if (getSharedHandler() == null) {
                return
            }
            (getSharedHandler()?.looper?.thread as? HandlerThread)
                ?.quitSafely()
            // quitSafely lets messages that are already due finish; clearing the handler ends the
            // periodicTask chain, because it re-posts through getSharedHandler().
            setSharedHandler(null)

        }


        /**
         * Backs the ThreadFactory of an unpooled timer's own executor; runTask simply runs the
         * task on that thread.
         */
        private fun newWorkerThread(r: Runnable): Thread {
            return Thread(Runnable { runTask(r) }, "LiveRoomTimer-worker").apply {
                this.priority = Thread.NORM_PRIORITY
            }
        }

        private fun runTask(runnable: Runnable) {
            runnable.run()
        }


        private val tickRunnable: Runnable = Runnable {
            tickAll()
        }

        private fun tickAll() {
            for (timer in timers) {
                timer.tick()
            }
        }

        /**
         * Runs on the main thread. tickCount is pre-incremented, so the first callback receives 1,
         * and total is always 0. Listener exceptions are rethrown in debug mode and swallowed
         * otherwise.
         */
        private fun notifyListener(listener: TickListener, timer: RoomTimer) {
            try {
                listener.onTick(++timer.tickCount, 0)
            } catch (e: Exception) {
                if (SchemeConfig.debugMode) {
                    throw e
                }
            }
        }

        // Ticks every pooled timer on the shared handler thread and re-posts itself
        private val periodicTask = object : Runnable {
            override fun run() {
                for (timer in timers) {
                    timer.tick()
                }

                // Once stopSharedHandler has cleared the handler, this post is skipped and the
                // loop ends.
                TimerPool.getSharedHandler()?.postDelayed(this, 60 * 1000.toLong())
            }
        }

    }
    private var name: String? = null
    /**
     * Listener period; launch turns it into a count of 60 s ticks.
     */
    private var periodMs: Int = 0
    /**
     * Minimum ms after lastTickMs before any tick may fire the listener; it is read on every tick.
     */
    private var delayMs: Int = 0
    private var pooled: Boolean = true
    /**
     * 强制要求使用异步线程
     */
    private var forceWorkThread: Boolean = false
    /**
     * Assigned only in launch, so delayMs holds back only the ticks that come soon after start.
     */
    private var lastTickMs: Long = 0
    private var startMs: Long = 0
    private var started = false
    /**
     * Incremented only in notifyListener and never reset by stop, so a restarted timer continues
     * its count.
     */
    private var tickCount: Int = 0
    private var tickInterval = 1
    /**
     * Ticks counted since the last fire; reset to 0 each time the listener fires.
     */
    private var ticksSinceFire = 0


    /**
     * Read from the timer threads; while it is true, ticks do not fire.
     */
    @Volatile
    private var paused = false


    /**
     * current is the fire count starting at 1; total is passed as 0.
     */
    interface TickListener {
        fun onTick(current: Int, total: Int)
    }

    /**
     * watch特别注意，这个面的listener最好是一个单例的，因为本timer是可以复用的，一般在onCreate的时候建立一个timer
     */
    private var mainThreadListener: TickListener? = null

    fun isPaused(): Boolean {
        return paused
    }


    /**
     * Only consulted for unpooled timers, in launch, to choose a HandlerThread over an executor.
     */
    fun isWorkThreadRequested() = forceWorkThread || workThreadEnabled

    /**
     * Failed checks throw only in debug mode; otherwise they are logged and launch goes on with
     * the given values.
     */
    protected open fun launch() {
        if (mainThreadListener == null) {
            if (SchemeConfig.debugMode) {
                throw IllegalArgumentException("mainThreadTimerListener null")
            }
            ErrorLogger.logError("RoomTimer", "RoomTimer", IllegalArgumentException("mainThreadTimerListener null"))
        }
        if (periodMs % (60 * 1000) != 0) {
            if (SchemeConfig.debugMode) {
                throw IllegalArgumentException("periodInMs must be multiple of 500")
            }
            ErrorLogger.logError("RoomTimer", "RoomTimer", IllegalArgumentException("periodInMs must be multiple of 500"))
        }
        // Example: periodMs = 180000 gives tickInterval 3, so the listener fires every third 60 s
        // tick. A periodMs below 60000 is raised to 1, so the listener fires on every
        // tick.
        tickInterval = (periodMs / (60 * 1000)).coerceAtLeast(1)

        // lastTickMs is the base for the delayMs test in tick.
        lastTickMs = System.currentTimeMillis()
        startMs = System.currentTimeMillis()

        if (pooled) {
            // 加入全局的池中
            TimerPool.addTimer(this)
            return
        }

        // 以下非全局池
        if (isWorkThreadRequested()) {
            // 放线程中
            if (handler == null) {
                // 没有运行，所以现在启动
                startSelfHandler()
            }
        } else {
            // An existing executor is left running and no second one is made.
            if (executor != null) {
                TimerPool.logDebug("joinWorkThreadTimer executors not null")
            } else {
                // 没有运行，所以现在启动
                startSelfExecutor()

            }
        }
    }

    /**
     * Called on the ticking timer thread. It hops to the main thread, capturing the listener and
     * this timer so notifyListener can advance tickCount there.
     */
    protected open fun dispatchCallback() {
        TimerPool.logDebug("timer $name onTik postCallback ")
        logger?.log("timer $name postCallback threadName ${Thread.currentThread().name}")
        mainThreadListener?.apply {
            MainThreadHandlerUtil.postWithTrace {
                notifyListener(this, this@RoomTimer)
            }
        }
    }


    /**
     * Only an unpooled timer driven by an executor blocks while paused, waiting on
     * resumeCondition, which startSelfExecutor signals. Other timers just skip firing.
     */
    private fun tick() {
        logger?.log("timer $name onTik threadName ${Thread.currentThread().name}")
        // 不是pool情况下才允许暂停呢
        if (!pooled && executor != null) {
            if (paused) {
                logger?.log("$name onTik now is pause await")
                lock.withLock {
                    resumeCondition.await()
                }
            }
        }
        if (paused) {
            logger?.log("timer $name is pause  ")
        } else {
            logger?.log("$name onTik currentClockNum ++")
            ticksSinceFire++
            val now = System.currentTimeMillis()
            // Example: with delayMs 90000 and the executor ticking at 0, 60 and 120 s, the gap
            // test fails at 0 and 60 s, and the first fire comes at 120 s when tickInterval is 1.
            var isGap = (now - delayMs) >= lastTickMs
            // Example: with tickInterval 3 and no delay, ticks 1 and 2 leave the counter at 1 and
            // 2; tick 3 gives 3 % 3 == 0, fires and resets it to 0.
            if (isGap && ticksSinceFire % tickInterval == 0) {
                dispatchCallback()
                ticksSinceFire = 0
            }
        }
    }

    private var tickTask: TickTask? = null

    /**
     * Set only for unpooled timers that asked for a worker thread; while it exists, launch starts
     * no new thread.
     */
    private var handler: Handler? = null

    /**
     * 启动自己的线程
     *
     */
    private fun startSelfHandler() {
        // 有线程就不再去生成了
        if (handler == null) {
            val handlerThread = HandlerThread("timer thread $name")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            logger?.log("$name startSelfHandler")
            tickTask = TickTask(handler, this)
            // TickTask re-posts itself every 60 s; its first run comes 60 s from now.
            handler?.postDelayed(tickTask!!, 60 * 1000.toLong())
        } else {
            // The handler exists but holds no task, so a new chain is posted.
            if (tickTask == null) {
                tickTask = TickTask(handler, this)
                handler?.postDelayed(tickTask!!, 60 * 1000.toLong())
            }
        }

    }

    private fun quitHandlerThread() {
        if (handler == null) {
            return
        }
        logger?.log("$name stopSelfHandler")
        // quitSafely drops messages not yet due, so the pending TickTask never runs; the fields
        // are cleared so a later start builds a new thread.
        handler?.looper?.quitSafely()
        handler = null
        tickTask = null

    }

    private var executor: ScheduledExecutorService? = null

    /**
     * The lock and condition park a paused executor tick in tick() and wake it from
     * startSelfExecutor.
     */
    private val lock = ReentrantLock()
    private val resumeCondition = lock.newCondition()

    /**
     * 启动自己的线程
     *
     */
    private fun startSelfExecutor() {
        // 有线程就不再去生成了
        if (executor != null) {
            // Launching again while an executor is alive acts as a resume: it wakes a tick waiting
            // in tick().
            logger?.log("$name startSelfExecutors condition.signal()")
            lock.withLock {
                resumeCondition.signal()
            }
            return
        }

        var factory = ThreadFactory { runnable ->
            newWorkerThread(runnable)
        }
        // The created executor is kept in the executor field so the scheduling call below uses it.
        executor = Executors.newSingleThreadScheduledExecutor(factory)
        TimerPool.logDebug("$name startSelfExecutors ")
        try {
            // The timer itself is the scheduled task, run at once and then every 60 s. On this
            // single thread, a tick blocked in await holds back every later run.
            executor
                ?.scheduleAtFixedRate(this, 0, 60 * 1000.toLong(), TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
            TimerPool.logDebug("$name startSelfExecutors $e")
            executor = null
        }

    }

    private fun shutdownExecutor() {
        if (executor != null) {
            try {
                // Shut down the Executor and stop the thread at the background
                val r: MutableList<Runnable>? = executor?.shutdownNow()
                val ss = executor?.isShutdown

                TimerPool.logDebug("quitFromWorkThreadTimer timer.executors stop success ? $ss, RunnableNum: ${r?.size}")
            } catch (e: Exception) {
                e.printStackTrace()
                TimerPool.logDebug("quitFromWorkThreadTimer timer.executors stop error")
            }
            executor = null
        }
    }


    override fun run() {
        tick()
    }

    /**
     * Read on every tick, so a change takes effect from the next tick.
     */
    fun setDelayMs(delayMs: Int) {
        this.delayMs = delayMs
    }


    /**
     * Repeated calls do nothing. started is set after launch, so a launch that throws in debug
     * mode leaves the timer unstarted.
     */
    override fun start() {
        if (started) {
            return
        }
        launch()
        started = true
    }

    override fun stop() {
        if (!started) {
            return
        }

        if (pooled) {
            TimerPool.removeTimer(this)
        } else {
            // Both possible backends are torn down; each does nothing when absent.
            quitHandlerThread()
            shutdownExecutor()

        }

        // Clearing both flags lets the same instance be started again.
        started = false
        paused = false

    }

    /**
     * Must be set before start; launch reports a null listener.
     */
    fun setMainThreadListener(listener: TickListener?) {
        this.mainThreadListener = listener
    }

    fun setName(name: String?) {
        this.name = name
    }

    /**
     * Read only in launch, so a change takes effect only after a restart.
     */
    fun setPeriodMs(periodMs: Int) {
        this.periodMs = periodMs
    }

    class TickTask(private val handler: Handler?, private val timer: RoomTimer) : Runnable {
        override fun run() {
            // When paused, both the tick and the re-post are skipped, so the chain ends here.
            if (!timer.isPaused()) {
                timer.run()
                handler?.postDelayed(this, 60 * 1000.toLong())
            }

        }

    }

    /**
     * Every logging call checks for null, so nothing is logged while this is null.
     */
    private var logger: LogSink? = null

}
