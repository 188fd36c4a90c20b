/*
 * Runnable that asks the hot-word component to fetch hot words again. It holds the component only
 * through a weak reference, so a pending task does not keep it alive.
 */
package com.obratec.ting.android.live.host.components.hotword

import java.lang.ref.WeakReference

class RefreshUiTask(compRef: WeakReference<HotWordComponent?>) : Runnable {
    private val componentRef: WeakReference<HotWordComponent?>

    init {
        componentRef = compRef
    }

    override fun run() {
        val component: HotWordComponent? = componentRef.get()
        // Does nothing if the component has already been collected or cannot update its UI right
        // now.
        if (component != null && component.canUpdateUi()) {
            component.requestHotWords()
        }
    }
}
