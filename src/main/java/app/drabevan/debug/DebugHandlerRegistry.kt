/*
 * Keeps the debug handlers keyed by debug item key and resolves which handler runs for an item.
 * register stores a handler only while SchemeConfig.debugMode is on, and it also lists the key
 * with DebugManager. find checks the registered map first, then fragmentHandlers, then the
 * fragment records. When none of these match, it falls back to DefaultDebugHandler.
 * unregisterFragment drops a fragment's record by matching its hash code.
 */
package app.drabevan.debug

import androidx.fragment.app.Fragment
import app.config3.SchemeConfig
import app.live.debug.DebugManager

object DebugHandlerRegistry {
    /**
     * Created on first access through lazy; registering an existing key again replaces the old
     * handler.
     */
    private val handlers: HashMap<String, DebugHandler> by lazy { HashMap() }
    private val fragmentHandlers: HashMap<String, DebugHandler> by lazy { HashMap() }
    private var defaultHandler: DebugHandler = DefaultDebugHandler()

    @JvmStatic
    fun register(key: String, group: String, eventHandler: DebugHandler?) {
        // Outside debug mode the call does nothing, so find later falls through to the default
        // handler for this key.
        if (!SchemeConfig.debugMode) {
            return
        }
        if (eventHandler == null) {
            return
        }
        DebugManager.putConfigItem(key, key, "", group)
        handlers[key] = eventHandler
    }

    @JvmStatic
    fun find(key: String): DebugHandler? {
        // 优先获取 handlers 里已经注册的 handler
        if (handlers[key] != null) {
            return handlers[key]
        }

        // 再次获取 fragmentHandlers 里的
        if (fragmentHandlers[key] != null) {
            return fragmentHandlers[key]
        }

        // 获取 fragmentRecords 里的
        for (record in fragmentRecords) {
            if (record.key == key) {
                return record.handler
            }
        }

        return defaultHandler
    }


    private val fragmentRecords: HashSet<FragmentRecord> by lazy { HashSet() }

    private class FragmentRecord {
        var key: String = ""
        var handler: DebugHandler? = null
        var fragmentHash: Int = 0
    }

    @JvmStatic
    fun unregisterFragment(fragment: Fragment) {
        // The break after remove is needed, because continuing to iterate the HashSet after
        // removing from it would throw ConcurrentModificationException.
        for (record in fragmentRecords) {
            if (record.fragmentHash == fragment.hashCode()) {
                fragmentRecords.remove(record)
                break
            }
        }
    }
}
