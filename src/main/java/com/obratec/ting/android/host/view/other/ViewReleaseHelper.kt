package com.obratec.ting.android.host.view.other

/**
 * Collects what a page must undo for its views (listeners, animations, players) and runs it all
 * once in release(), e.g. from onDestroy. Each action runs once; release() then starts empty.
 */
class ViewReleaseHelper {

    private val actions = mutableListOf<() -> Unit>()

    fun add(action: () -> Unit) {
        actions.add(action)
    }

    fun release() {
        val pending = actions.toList()
        actions.clear()
        for (action in pending) {
            try {
                action()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
