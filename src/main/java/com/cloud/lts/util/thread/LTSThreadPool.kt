/*
 * Runs background work on three single-thread executor pools and on two Android looper threads
 * that start lazily. Each pool wraps a ThreadPoolExecutor with one thread and a FIFO queue, so
 * runnables given to the same pool run one after another in the order they were submitted.
 * cacheThread and defaultMessageThread expose two of these pools under other names. The looper
 * threads start on the first handleDefault or handleCacheDelay call, are never quit here, and run
 * their posted runnables one at a time.
 */
package com.cloud.lts.util.thread

import android.os.Handler
import android.os.HandlerThread
import com.cloud.lts.util.log.CommonLog
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor is private, so the three companion instances are the only pools, and each passes
 * maxSize 1 with the default coreSize 1.
 */
class LTSThreadPool private constructor(maxSize: Int, coreSize: Int = 1) {

    companion object {

        private const val TAG = "LTSThreadPool"

        private val cpuCount: Int = Runtime.getRuntime().availableProcessors()
        private val corePoolSize = max(2, min(cpuCount - 1, 4))
        private val defaultThreadCount = cpuCount * 2 + 1

        private val logThread: LTSThreadPool = LTSThreadPool(1)
        private val instanceThread: LTSThreadPool = LTSThreadPool(1)
        val reportThread: LTSThreadPool = LTSThreadPool(1)

        const val taskThreadCount = 1

        val cacheThread: LTSThreadPool
            get() = logThread


        val defaultMessageThread: LTSThreadPool
            get() = instanceThread


        /**
         * SYNCHRONIZED lazy makes concurrent first callers share one started HandlerThread, and
         * start() runs before the Handler below reads its looper.
         */
        private val defaultHandlerThread: HandlerThread by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            HandlerThread("default-thread").apply {
                start()
            }
        }

        private val defaultHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            Handler(defaultHandlerThread.looper)
        }


        fun handleDefault(runnable: Runnable) {
            defaultHandler.post(runnable)
        }

        private val cacheHandlerThread: HandlerThread by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            HandlerThread("cache-handle-thread").apply {
                start()
            }
        }


        private val cacheHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {

            Handler(cacheHandlerThread.looper)
        }

        /**
         * Posts the runnable to the cache looper after delay milliseconds; leaving out delay, as
         * in handleCacheDelay(runnable = r), runs r about one second later.
         */
        fun handleCacheDelay(delay: Long = 1000, runnable: Runnable) {
            cacheHandler.postDelayed(runnable, delay)
        }

    }

    private var executor: ThreadPoolExecutor


    init {
        val linkedBlockingQueue = LinkedBlockingQueue<Runnable>(Int.MAX_VALUE)
        // The queue has Int.MAX_VALUE capacity, and the executor adds threads beyond coreSize only
        // when its queue is full, so in practice at most coreSize threads run.
        executor = ThreadPoolExecutor(
            coreSize,
            maxSize,
            10000,
            TimeUnit.MILLISECONDS,
            linkedBlockingQueue
        )
        // Even the core thread exits after 10000 ms idle, and the next execute starts a new one.
        executor.allowCoreThreadTimeOut(true)
    }

    /**
     * Counts tasks submitted but not finished, that is queued plus running: 5 submitted and 3
     * completed gives 2. Both counters are approximate, so the result is too.
     */
    val taskCount: Long
        get() = executor.taskCount - executor.completedTaskCount

    /**
     * A rejection is caught and logged at debug level instead of being thrown, and the rejected
     * runnable then never runs.
     */
    fun prepareExecute(runnable: Runnable) {
        try {
            executor.execute(runnable)
        } catch (ex: RejectedExecutionException) {
            val tag = TAG
            CommonLog.debug(
                tag, "addToQueueAndExecute() Exception has happened!"
                        + " From rejected execution"
            )
        }
    }

}
