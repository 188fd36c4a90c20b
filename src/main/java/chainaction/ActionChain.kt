/*
 * Runs ChainAction objects one at a time from a queue kept sorted by a per-class order value.
 * updateActionOrder supplies the class-to-order map. addAction rejects classes not in it, attaches
 * itself as executor, sorts the queue and starts the head when idle. Each action calls proceed
 * when done, which pulls the next item. The blocked flag holds proceed back until it is cleared,
 * either at once for a zero gap or by the delayed main-thread runnable that scheduleLazyProceed
 * posts. The listener runs after most changes to the running action or the queue.
 */
package chainaction

import app.async.TaskScheduler
import app.config3.SchemeConfig
import java.util.Collections
import kotlin.reflect.jvm.jvmName

/**
 * 动作队列处理器，用于处理连续的动作队列
 */
class ActionChain private constructor(
    // 延时执行任务的间隔
    private val lazyProceedGap: Long
) {
    /**
     * The started action that has not yet been replaced or cleared; null means idle, which lets
     * addAction start the queue immediately.
     */
    private var current: ChainAction? = null

    private var listener: Runnable? = null

    /**
     * Keyed by the action class's JVM name; classes absent here are refused by addAction.
     */
    private val actionOrder = mutableMapOf<String, Int>()

    /**
     * Waiting actions, kept in ascending priority so removeAt(0) takes the lowest order value
     * next.
     */
    private val actionExecuteQueue = Collections.synchronizedList(mutableListOf<ChainAction>())

    /**
     * Starts true, so nothing runs until scheduleLazyProceed or the delayed runnable clears it.
     */
    private var blocked = true

    /**
     * A single instance, so removeMain in scheduleLazyProceed can withdraw an earlier post before
     * reposting.
     */
    private val lazyProceedRunnable =
        Runnable { unblockAndProceed(this@ActionChain) }

    companion object {
        @JvmStatic
        fun create(lazyProceedGap: Long): ActionChain {
            return ActionChain(lazyProceedGap)
        }

        private fun unblockAndProceed(chain: ActionChain) {
            chain.blocked = false
            chain.proceed()
        }
    }

    /**
     * Stops and clears the running action without starting the next one; removeActions calls
     * proceed itself after this.
     */
    fun cancel() {
        current?.stop()
        current = null
        listener?.run()
    }

    /**
     * An unregistered class throws in debug mode and otherwise returns false without queueing. The
     * order value becomes the priority. For example, a queue with priorities [0, 2] plus a new
     * action of priority 1 becomes [0, 1, 2]. The sort is stable, so equal priorities keep
     * insertion order.
     */
    fun addAction(action: ChainAction): Boolean {
        val order = actionOrder[action::class.jvmName] ?: run {
            if (SchemeConfig.debugMode) {
                throw IllegalArgumentException("添加的 ${action::class.jvmName} 未在 ChainActionBuilder 中注册")
            }
            return false
        }
        action.setExecutor(this)
        action.setPriority(order)
        actionExecuteQueue.add(action)
        actionExecuteQueue.sortWith(OrderComparator())
        listener?.run()
        // If another action is running, the new one waits for that action's proceed. While
        // blocked, proceed returns early and the action stays queued.
        if (current == null) {
            proceed()
        }
        return true
    }

    fun setListener(listener: Runnable?) {
        this.listener = listener
    }

    /**
     * Drops queued and running actions and the listener. With resetLazyProceed, a non-zero gap
     * re-blocks the chain until the delayed runnable fires, while a zero gap leaves it unblocked.
     */
    fun reset(resetLazyProceed: Boolean) {
        actionExecuteQueue.clear()
        current?.stop()
        current = null
        listener = null
        if (resetLazyProceed) {
            blocked = lazyProceedGap != 0L
            scheduleLazyProceed()
        }
    }

    /**
     * Leaves current set, so the chain still counts as busy and addAction will not start another
     * action.
     */
    fun pause() {
        current?.pause()
    }

    fun getCurrent(): ChainAction? {
        return current
    }

    /**
     * Replaces the whole map; current is dropped without stop(), and queued actions keep the
     * priorities they were given.
     */
    fun updateActionOrder(actionOrderList: Map<String, Int>) {
        actionOrder.clear()
        actionOrder.putAll(actionOrderList)
        current = null
    }

    /**
     * 是否正在执行某个动作
     */
    fun isExecutingAny(actionClasses: List<Class<out ChainAction>>): Boolean {
        // Matches by exact JVM class name, so a subclass of a listed class does not match.
        val executing = current ?: return false
        return actionClasses.any {
            it.name == executing::class.jvmName
        }
    }

    /**
     * 队列中是否包含某个动作
     */
    fun containsAction(
        executingIncluded: Boolean,
        actionClasses: List<Class<out ChainAction>>
    ): Boolean {
        if (executingIncluded && isExecutingAny(actionClasses)) {
            return true
        }
        actionExecuteQueue.forEach { action ->
            if (actionClasses.any { it.name == action::class.jvmName }) {
                return true
            }
        }
        return false
    }

    fun anyMatch(
        executingIncluded: Boolean,
        filterCondition: (ChainAction) -> Boolean
    ): Boolean {
        if (executingIncluded) {
            current?.let {
                if (filterCondition(it)) {
                    return true
                }
            }
        }
        actionExecuteQueue.forEach {
            if (filterCondition(it)) {
                return true
            }
        }
        return false
    }

    /**
     * When the queue is empty, the chain is marked idle; otherwise the lowest-priority head is
     * removed, started and reported to the listener.
     */
    fun proceed() {
        if (blocked) {
            return
        }
        if (actionExecuteQueue.isEmpty()) {
            current = null
            listener?.run()
            return
        }
        current = actionExecuteQueue.removeAt(0)
        current?.start()
        listener?.run()
    }

    fun removeActions(
        executingIncluded: Boolean,
        executingAbort: Boolean,
        filterCondition: (ChainAction) -> Boolean
    ): Boolean {
        // Queued matches are removed first; the running action is checked afterwards.
        var hasRemoved = false
        val iterator = actionExecuteQueue.iterator()
        while (iterator.hasNext()) {
            val action = iterator.next()
            if (filterCondition(action)) {
                iterator.remove()
                hasRemoved = true
            }
        }
        current?.let {
            if (executingIncluded && filterCondition(it)) {
                // Aborting stops the match and starts the next queued action. Otherwise the match
                // is only paused and stays current, yet it still counts as removed.
                if (executingAbort) {
                    cancel()
                    proceed()
                } else {
                    pause()
                }
                hasRemoved = true
            }
        }
        if (hasRemoved) {
            listener?.run()
        }
        return hasRemoved
    }

    /**
     * A zero gap unblocks immediately without posting. Otherwise each call reposts, pushing the
     * unblock to lazyProceedGap ms after the latest call; this method never sets blocked to true.
     */
    fun scheduleLazyProceed() {
        if (lazyProceedGap == 0L) {
            blocked = false
            return
        }
        TaskScheduler.removeMain(lazyProceedRunnable)
        TaskScheduler.postMainDelayed(lazyProceedRunnable, lazyProceedGap)
    }

    override fun toString(): String {
        val actionName = current?.getActionName() ?: "无"
        return "正在执行: $actionName => 等待队列: $actionExecuteQueue"
    }

    /**
     * Ascending order, so a lower registered order runs earlier.
     */
    class OrderComparator : Comparator<ChainAction> {
        override fun compare(o1: ChainAction, o2: ChainAction): Int {
            return compareValues(o1.getPriority(), o2.getPriority())
        }
    }
}
