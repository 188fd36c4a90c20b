/*
 * Runnable that refreshes a weakly held SpeakingGoodsComponent, only while it exists and can
 * update UI.
 */
package app.live.goods

import java.lang.ref.WeakReference

class UiRefreshTask(private val compRef: WeakReference<SpeakingGoodsComponent?>) :
    Runnable {
    override fun run() {
        val component = compRef.get()
        if (component != null && component.canUpdateUi()) {
            component.refresh()
        }
    }
}
