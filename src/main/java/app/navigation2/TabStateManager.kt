/*
 * Process-wide singleton that passes tab changes on to weakly held listeners and keeps the last
 * non-null arguments per tab key.
 */
package app.navigation2

import android.os.Bundle
import java.lang.ref.WeakReference

class TabStateManager private constructor() {
    /**
     * WeakReference compares by identity, so addListener screens duplicates by the referent;
     * references whose listener was collected stay here and are skipped.
     */
    private val listeners = LinkedHashSet<WeakReference<TabChangeListener>>()
    private val savedArgs = LinkedHashMap<String, Bundle>()

    companion object {
        private val instanceLazy = lazy {
            TabStateManager()
        }

        @JvmStatic
        val instance: TabStateManager
            get() = instanceLazy.value
    }

    fun addListener(listener: TabChangeListener) {
        val alreadyListening = listeners.any { it.get() == listener }
        if (alreadyListening) return

        listeners.add(WeakReference(listener))
    }

    /**
     * 发送tab状态变化的参数
     * @param destModule Tab所在的module
     * @param args Tab相关的状态参数
     * @param tabItemType Tab的Type
     * @param tabId Tab的Id
     */
    fun notifyTabChanged(destModule: String, tabItemType: String, tabId: String, args: Bundle?) {
        args?.let {
            // Example: module "m", type "t", id "1" give "m-t-t-1", and removeSavedArgs builds the
            // same key. Null args keep any earlier entry.
            val key = "$destModule-$tabItemType-$tabItemType-$tabId"
            savedArgs[key] = args
        }

        listeners.forEach { listenerWeakReference ->
            val listener = listenerWeakReference.get()
            listener?.onTabChanged(destModule, tabItemType, tabId, args)
        }
    }

    fun removeListener(listener: TabChangeListener) {
        // Only the first matching reference is removed, which is all addListener allows.
        val ref = listeners.find { it.get() == listener }
        ref?.let { listeners.remove(it) }
    }

    fun removeSavedArgs(destModule: String, tabItemType: String, tabId: String) {
        val key = "$destModule-$tabItemType-$tabItemType-$tabId"
        savedArgs.remove(key)
    }
}
