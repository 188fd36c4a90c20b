/*
 * Contract for dialogs that observe a lifecycle and can open a URL in a tab.
 */
package live.dialog.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface LifecycleDialog : LifecycleObserver {
    /**
     * When the implementer is added as an observer, dismiss runs on the owner's ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss()

    fun openUrlInTab(url: String, tab: Int)
}
