package live.chain.manager

import app.async.TaskScheduler
import app.toggle.Checkable

/**
 * Runs queued UI actions (the chat-area guides) one after another on the main thread. With
 * checkConditions an entry waits while any of its conditions is checked (a blocking state such
 * as landscape or an open gift panel) and is tried again every RETRY_DELAY_MS; without it, it runs
 * when its turn comes. remove(name) drops an entry that has not run yet.
 */
class ChainManager private constructor() {

    private class Entry(
        val action: () -> Unit,
        val name: String,
        val checkConditions: Boolean,
        val conditions: Array<out Checkable>
    )

    private val entries = ArrayList<Entry>()

    private val runNext = Runnable { runHead() }

    internal fun enqueue(action: () -> Unit, name: String, checkConditions: Boolean, vararg conditions: Checkable) {
        TaskScheduler.runOnMain {
            entries.add(Entry(action, name, checkConditions, conditions))
            if (entries.size == 1) {
                runHead()
            }
        }
    }

    fun remove(name: String) {
        TaskScheduler.runOnMain {
            entries.removeAll { it.name == name }
        }
    }

    private fun runHead() {
        TaskScheduler.removeMain(runNext)
        val head = entries.firstOrNull() ?: return
        if (head.checkConditions && head.conditions.any { it.isChecked() }) {
            TaskScheduler.postMainDelayed(runNext, RETRY_DELAY_MS)
            return
        }
        entries.removeAt(0)
        head.action.invoke()
        if (entries.isNotEmpty()) {
            TaskScheduler.postMain(runNext)
        }
    }

    companion object {
        private const val RETRY_DELAY_MS = 1000L

        private val sharedInstance by lazy { ChainManager() }

        @JvmStatic
        fun getInstance(): ChainManager = sharedInstance
    }
}
