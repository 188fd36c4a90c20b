/*
 * Broadcasts show, hide and destroy events to the listeners registered in a set, so adding the
 * same listener twice keeps one entry, and they are called in the order they were first added. One
 * shared instance is exposed through sharedInstance.
 */
package com.obratec.ting.android.calravio.fragment.homepage

class LifecycleDispatcher {

    interface LifecycleListener {
        fun onHide()

        fun onDestroy()

        fun onShow()
    }

    private val listeners = mutableSetOf<LifecycleListener>()

    fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    fun notifyShow() {
        for (listener in listeners) {
            listener.onShow()
        }
    }

    fun notifyHide() {
        for (listener in listeners) {
            listener.onHide()
        }
    }

    fun notifyDestroy() {
        for (listener in listeners) {
            listener.onDestroy()
        }
    }

    companion object {
        private val instance = LifecycleDispatcher()

        @JvmStatic
        val sharedInstance: LifecycleDispatcher get() = instance
    }
}
