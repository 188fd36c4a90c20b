/*
 * Runs queued tasks one at a time on the enqueuing thread. A started task keeps the queue blocked
 * until onTaskFinished is called.
 */
package text.span

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

object SerialTaskQueue {

    private val queue = ConcurrentLinkedQueue<QueuedTask>()
    private val running = AtomicBoolean(false)

    interface QueuedTask : Runnable

    @Synchronized
    fun enqueue(task: QueuedTask) {
        // A task equal to one still waiting is dropped; the running task has already left the
        // queue.
        if (!queue.contains(task)) {
            queue.add(task)
            if (!running.get()) {
                runNext()
            }
        }
    }

    @Synchronized
    fun onTaskFinished() {
        running.set(false)
        runNext()
    }

    @Synchronized
    private fun runNext() {
        if (queue.isEmpty()) {
            running.set(false)
            return
        }
        if (running.get()) return
        running.set(true)
        val task = queue.poll()
        task?.run() ?: run { running.set(false) }
    }

    fun clear() {
        queue.clear()
        running.set(false)
    }
}
