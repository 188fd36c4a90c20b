/*
 * Queues messages by priority on one dispatch thread shared by every instance, and hands them in
 * batches to a listener on the main thread. post enqueues through a job on that thread. The first
 * accepted message schedules a repeating task that polls up to maxBatchSize messages per round,
 * waits getDispatchDelay between rounds, and stops once a round finds nothing. A dispatcher
 * attached to another never schedules itself; the host's task polls its queue instead.
 * directDispatchMessage skips the queue.
 */
package app.dispatch

import androidx.annotation.CallSuper
import app.async.TaskScheduler
import android.util.Log
import chat.list.ChatListBiz
import app.queue.QueueListenerHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 <pre>
  Custom Message queue thread task dispatcher
 </pre>
 */
abstract class MessageDispatcher<M>(priorityCount: Int, maxSize: Int) : DirectDispatcher<M> {

    private var listener: DispatchListener<M>? = null

    @Volatile
    private var isAttached = false

    @Volatile
    private var targetDispatcher: MessageDispatcher<*>? = null

    /**
     * True while a dispatch task is posted or running, which keeps scheduleDispatch from posting a
     * second copy.
     */
    @Volatile
    private var isScheduled = false

    @Volatile
    private var released = false

    private val priorityQueueOnly = QueueListenerHolder<M>(priorityCount, maxSize)

    private val attachedDispatchers = CopyOnWriteArrayList<MessageDispatcher<*>>()

    private val dispatchTask = object : Runnable {
        override fun run() {
            if (released) return
            isScheduled = true
            val delayMs = getDispatchDelay()
            val batch = pollBatch()
            var hasMore = batch.isNotEmpty()
            // Attached dispatchers are drained in the same round, each through its own
            // dispatchBatch; any non-empty batch keeps the cycle going.
            for (attachedDispatcher in attachedDispatchers) {
                val merged = attachedDispatcher.pollBatch()
                if (merged.isNotEmpty()) hasMore = true
            }
            // When every queue came back empty, clearing the flag lets the next accepted message
            // start a new cycle.
            if (hasMore) obtainThread().postDelayedJob(this, delayMs) else isScheduled = false
        }
    }

    init {
        instanceCount++
    }

    /** 遍历队列 */
    fun dealQueued(dealAction: (M) -> Boolean) {
        // Runs on the dispatch thread, so the walk is ordered with offers and polls.
        obtainThread().postJob(Runnable { dealAllQueued(dealAction) })
    }

    private fun dealAllQueued(dealAction: (M) -> Boolean) {
        priorityQueueOnly.forEach { element -> dealAction(element) }
    }

    /** 返回 true 时该消息被丢弃，不参与分发。 */
    protected open fun isDiscarded(msg: M): Boolean = false

    fun post(msg: M) = enqueue(msg)

    fun setListener(msgDispatcherListener: DispatchListener<M>) {
        listener = msgDispatcherListener
    }

    fun setQueueLogListener(queueLogListener: QueueListenerHolder.QueueListener<M>) {
        priorityQueueOnly.setLogListener(queueLogListener)
    }

    /** 将另一个消息分发器附加到当前分发器，由当前分发器统一调度 */
    fun attachDispatcher(attachedMsgDispatcher: MessageDispatcher<*>) {
        if (attachedDispatchers.contains(attachedMsgDispatcher)) return
        attachedMsgDispatcher.attachTo(this)
        attachedDispatchers.add(attachedMsgDispatcher)
    }

    @CallSuper
    protected open fun dispatchBatch(dispatchMsg: List<M>) {
        // This is the tag that clearData2 passes to removeCallbacksByTag.
        TaskScheduler.postMainWithTag("DispatchMsgTaskTag", Runnable {
            notifyListener(dispatchMsg)
        })
    }

    private fun pollBatch(): List<M> {
        val result = ArrayList<M>()
        val limit = maxBatchSize
        // Example: with 5 queued and maxBatchSize 3 there are 3 polls, and because pollNext skips
        // discarded messages, all 3 can still be kept ones. An empty queue gives the range 1..0,
        // so there are no polls.
        val batchSize = Integer.min(priorityQueueOnly.size(), limit)
        for (i in 1..batchSize) {
            val msg = pollNext() ?: break
            result.add(msg)
        }
        if (result.isNotEmpty()) dispatchBatch(result)
        return result
    }

    abstract fun getPriority(msg: M): Int
    abstract fun getDispatchDelay(): Long
    @CallSuper
    override fun directDispatchMessage(msg: List<M>, addOnTop: Boolean) {
        if (!addOnTop){
            ChatListBiz.logWithConfig(
                "分发缓存消息 ${msg.size} 条，post 主线程任务",
                ChatListBiz.minimizeMsgConfig
            )
        }

        TaskScheduler.postMainWithTag("DispatchMsgTaskTag", Runnable { deliverOnTop(msg, addOnTop) })
    }

    fun resize(priorityCount: Int, maxSize: Int) {
        // Posted to the dispatch thread, so the queue is rebuilt between offers and polls.
        obtainThread().postJob(Runnable { resizeQueue(priorityCount, maxSize) })
    }

    /** 清空旧消息数据 */
    @CallSuper
    open fun clearData2() {
        // Cancels only this dispatcher's pending dispatch task, so jobs of other dispatchers on the
        // shared thread and a reset queued by a previous call still run.
        obtainThread().removeJob(dispatchTask)
        TaskScheduler.removeCallbacksByTag("DispatchMsgTaskTag")
        try {
            // Thrown only to capture the caller's stack trace, which is logged on a background
            // thread.
            throw Exception("${javaClass.simpleName}.clearData() 清除所有送显到主线程的消息分发任务")
        } catch (e: Exception) {
            TaskScheduler.postBackground { logException(e) }
            // Queued behind jobs already posted, so messages enqueued before this call are offered
            // first and then cleared.
            obtainThread().postTagged("Live-MessageDispatcherThread-DispatchResetTaskTag", Runnable { resetQueue() })
        }
    }

    @CallSuper
    open fun destroy() {
        clearData2()
        // The test reads the count before the decrement, so the thread quits only when the count
        // was already 0.
        if (instanceCount-- == 0) {
            quitThread()
            instanceCount = 0
        }
    }

    abstract val maxBatchSize: Int

    private fun enqueue(msg: M) = obtainThread().postJob(Runnable {
        val priority = getPriority(msg)
        // A rejected offer schedules nothing.
        if (priorityQueueOnly.offer(msg, priority)) {
            if (isAttached) targetDispatcher?.scheduleDispatch() else scheduleDispatch()
        }
    })

    private fun attachTo(targetMsgDispatcher: MessageDispatcher<*>) {
        targetDispatcher = targetMsgDispatcher
        isAttached = true
        // The host's task now polls this queue, so this dispatcher's own pending task is
        // cancelled.
        obtainThread().removeJob(dispatchTask)
        isScheduled = false
    }

    private fun scheduleDispatch() {
        if (!isScheduled) {
            isScheduled = true
            obtainThread().postJob(dispatchTask)
        }
    }

    private fun notifyListener(list: List<M>) {
        listener?.deliver(list, false, false)
    }

    private fun pollNext(): M? {
        var msg = priorityQueueOnly.poll()
        while (msg != null && isDiscarded(msg)) msg = priorityQueueOnly.poll()
        return msg
    }

    private fun deliverOnTop(list: List<M>, addOnTop: Boolean) {
        listener?.deliver(list, true, addOnTop)
    }

    private fun resizeQueue(priorityCount: Int, maxSize: Int) {
        priorityQueueOnly.reset(priorityCount, maxSize)
    }

    private fun resetQueue() {
        // Lets the next accepted message post a fresh dispatch task.
        isScheduled = false
        priorityQueueOnly.clear()
    }

    private fun logException(e: Exception) {
        val stackTraceStr = Log.getStackTraceString(e)
        ChatListBiz.logWithConfig(
            stackTraceStr,
            ChatListBiz.minimizeMsgConfig
        )
    }

    companion object {
        private var instanceCount = 0
        /**
         * Shared by all dispatchers; after quitThread, the next obtainThread creates a new one.
         */
        private var dispatchThread: DispatchThread? = null

        private fun obtainThread(): DispatchThread {
            return synchronized(this) {
                dispatchThread ?: DispatchThread().also { dispatchThread = it }
            }
        }

        @JvmStatic
        fun quitThread() {
            dispatchThread?.quitSafely()
            dispatchThread = null
        }
    }
}
