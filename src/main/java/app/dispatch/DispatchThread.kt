/*
 * Runs posted jobs on one background looper thread and records each job weakly under a tag, so
 * that every job outside one tag can be cancelled together. Jobs posted without a tag share a
 * default tag.
 */
package app.dispatch

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 消息分发使用的 HandlerThread。
 *
 * 按 tag 记录投递的任务，便于按 tag 批量移除。
 */
class DispatchThread @JvmOverloads constructor(
    name: String = "MessageDispatcherThread",
    priority: Int = Process.THREAD_PRIORITY_DEFAULT
) : HandlerThread(name, priority) {

    /**
     * Held weakly, so a record does not keep a finished job alive; cleared references are skipped
     * when cancelling.
     */
    private val jobsByTag: ConcurrentMap<String, CopyOnWriteArrayList<WeakReference<Runnable>>> = ConcurrentHashMap()
    private var handler: Handler

    /**
     * The looper exists only once the thread has started, so the Handler is created after start().
     */
    init {
        start()
        handler = Handler(looper)
    }

    private fun addJob(jobTag: String, runnable: Runnable) {
        // Records are only appended here, and the map is emptied only by quitSafely.
        val jobList = jobsByTag.getOrDefault(jobTag, CopyOnWriteArrayList())
        jobList.add(WeakReference(runnable))
        jobsByTag[jobTag] = jobList
    }

    fun postJob(job: Runnable) {
        postTagged(DEFAULT_JOB_TAG, job)
    }

    fun postTagged(jobTag: String, job: Runnable) {
        addJob(jobTag, job)
        handler.post(job)
    }

    fun postDelayedJob(job: Runnable, delayMillis: Long) {
        postTaggedDelayed(DEFAULT_JOB_TAG, job, delayMillis)
    }

    fun postTaggedDelayed(jobTag: String, job: Runnable, delayMillis: Long) {
        addJob(jobTag, job)
        handler.postDelayed(job, delayMillis)
    }

    /**
     * Live jobs are first copied out of each list, then removed from the handler; jobs under
     * excludeJobTag keep running.
     */
    fun removeJobsExcept(excludeJobTag: String) {
        for ((jobTag, runnables) in jobsByTag) {
            if (jobTag != excludeJobTag && runnables != null) {
                for (runnable in ArrayList<Runnable>().apply {
                    for (jobRef in runnables) {
                        jobRef.get()?.let { add(it) }
                    }
                }) {
                    handler.removeCallbacks(runnable)
                }
            }
        }
    }

    /**
     * Cancels pending posts of this runnable only; its tag record is left in place.
     */
    fun removeJob(job: Runnable) {
        handler.removeCallbacks(job)
    }

    /**
     * Tag records are dropped before the looper quits.
     */
    override fun quitSafely(): Boolean {
        jobsByTag.clear()
        return super.quitSafely()
    }

    companion object {
        private const val DEFAULT_JOB_TAG = "Live-MessageDispatcherThread-DefaultTaskTag"
    }
}
