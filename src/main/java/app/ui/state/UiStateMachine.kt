/*
 * Arbitrates mutually exclusive enum UI states. requestState adds or withdraws requests.
 * processQueue then tries only the highest-priority request, switching to it when that state's
 * canTransitTo accepts the current state. With no requests left, it returns to the default state.
 */
package app.ui.state

import com.obratec.ting.android.xmutil.Logger
import java.util.Comparator
import java.util.PriorityQueue

/**
 * 统一 UI 状态机
 * 作用：接收所有互斥状态的请求，根据优先级和可否转换的规则，统一安排状态的切入切出。
 */
class UiStateMachine<T : Enum<T>>(
    private val defaultState: T,
    private val stateConfigs: Map<T, UiStateConfig<T>>
) {
    // 定义状态配置
    data class UiStateConfig<T>(
        val priority: Int, // 数字越大，优先级越高
        val canTransitTo: (T, Boolean) -> Boolean = { from, sat ->
            true
        },
        val onTransition: (T, T) -> Unit = { from, to -> }
    )

    // 当前抢占到的状态
    private var currentState: T = defaultState

    // 类型安全的请求记录
    data class StateRequest<T>(
        val state: T,
        val priority: Int,
        val visible: Boolean
    )

    // 优先级大则返回负数，使得最高优先级排在 PriorityQueue 的最前面
    private class StateRequestComparator<T> : Comparator<StateRequest<T>> {
        override fun compare(o1: StateRequest<T>, o2: StateRequest<T>): Int {
            // Example: with priorities 5 and 2, this returns -3 when o1 is 5, so 5 comes first.
            // Equal priorities have no defined order.
            return o2.priority - o1.priority
        }
    }

    private val requests = PriorityQueue<StateRequest<T>>(100, StateRequestComparator())

    private fun transitTo(newState: T) {
        val oldState = currentState
        Logger.i("UiStateMachine", "transitTo($newState) -> $oldState -> $newState")
        if (newState == currentState) return

        val newCfg = stateConfigs[newState]
        // The target state's hook receives the old and new state. An unconfigured target switches
        // without any callback.
        newCfg?.onTransition?.invoke(currentState, newState)
        currentState = newState
    }

    private fun processQueue() {
        val top = requests.peek()
        if (top == null) {
            transitTo(defaultState)
            return
        }

        // 检查最高优先级的等待状态能否抢占
        val topCfg = stateConfigs[top.state]
        // If the top request is refused, the current state stays and lower requests are not tried
        // until the next requestState call.
        if (topCfg != null && topCfg.canTransitTo(currentState, top.visible)) {
            transitTo(top.state) // 逐个抢占
        }
    }

    fun clearRequests() {
        requests.clear()
    }

    /**
     * @param visible：是否激活（true）或 取消请求（false）
     */
    fun requestState(state: T, visible: Boolean) {
        val stateCfg = stateConfigs[state] ?: return
        Logger.i("UiStateMachine", "requestState($state) -> visible: $visible")

        if (visible) {
            // Repeated requests for one state add duplicates; a single false call removes them
            // all.
            requests.offer(StateRequest(state, stateCfg.priority, true))
        } else {
            // 移除该状态的等待记录
            requests.removeAll { it.state == state }
        }
        processQueue()
    }
}
