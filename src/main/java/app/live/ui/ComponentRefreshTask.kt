/*
 * Runnable that resets an InputPanelComponent2 only while it is still reachable and canUpdateUi
 * returns true.
 */
package app.live.ui

import java.lang.ref.WeakReference

/**
 * 刷新 InputPanelComponent2 UI 状态的任务，以弱引用持有组件
 */
class ComponentRefreshTask(
    private val compRef: WeakReference<InputPanelComponent2>
) : Runnable {
    override fun run() {
        val component = compRef.get() ?: return
        if (component.canUpdateUi()) {
            component.resetState()
        }
    }
}
