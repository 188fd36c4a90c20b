/*
 * Keeps the latest Context and a set of listeners: attachContext stores it and notifies every
 * registered listener, while addListener hands it to a newcomer at once.
 */
package app.context2

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerRegistry() {

    /**
     * Copy-on-write set: duplicate listeners are ignored, and forEach runs over a snapshot, so a
     * listener may add or remove listeners during a notification.
     */
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    private @Volatile var currentContext: Context? = null

    fun addListener(listener: ContextListener) {
        // 立即同步上下文（如果存在）
        currentContext?.let { context ->
            listener.onContextAvailable(context)
        }
        listeners.add(listener)
    }

    /**
     * Listeners are not told; later addListener calls just skip the immediate callback.
     */
    fun clearContext() {
        currentContext = null
    }

    fun attachContext(context: Context) {
        currentContext = context
        listeners.forEach {
            it.onContextAvailable(context)
        }
    }

    fun getCurrentContext(): Context? {
        return currentContext
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
