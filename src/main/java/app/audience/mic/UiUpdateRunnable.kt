/*
 * Loads PK buff info on a weakly held AudienceComponent, doing nothing once the component is gone
 * or canUpdateUi returns false.
 */
package app.audience.mic

import java.lang.ref.WeakReference

class UiUpdateRunnable
    (compRef: WeakReference<AudienceComponent>) : Runnable {
    private val componentRef: WeakReference<AudienceComponent>

    init {
        componentRef = compRef
    }

    override fun run() {
        val component = componentRef.get()
        if (component != null && component.canUpdateUi()) {
            component.loadPkBuffInfo()
        }
    }
}
