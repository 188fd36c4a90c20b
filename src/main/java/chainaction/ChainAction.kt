/*
 * Base for actions queued by ActionChain. The chain sets the executor and a priority clamped to at
 * least 0 when adding an action. A finished action calls proceed so the chain starts the next
 * queued one.
 */
package chainaction

/**
 * 用于可以放入 {@link ActionChain} 处理队列的动作
 */
abstract class ChainAction : ActionLifecycle {
    private var executor: ActionChain? = null

    private var priority = 0

    open fun getActionName(): String {
        return this::class.java.simpleName
    }

    open fun getPriority(): Int {
        return priority
    }

    fun setPriority(priority: Int) {
        this.priority = priority.coerceAtLeast(0)
    }

    fun setExecutor(executor: ActionChain) {
        this.executor = executor
    }

    open fun proceed() {
        executor?.proceed()
    }

    override fun toString(): String {
        return getActionName()
    }
}
