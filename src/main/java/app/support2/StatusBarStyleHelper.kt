/*
 * A null window is ignored. Each call sets up the window and resets the bar before applying the
 * style.
 */
package app.support2

import android.view.Window
import com.obratec.ting.android.framework.manager.AppFlags

internal object StatusBarStyleHelper {
    fun setStatusBarStyle(window: Window?, hide: Boolean, lightStatusBar: Boolean) {
        window ?: return

        AppFlags.setupWindow(window)
        AppFlags.resetStatusBar(window)

        // lightStatusBar takes effect only when the bar is shown.
        if (hide) {
            AppFlags.setStatusBarHidden(window, true)
        } else {
            AppFlags.setStatusBarHidden(window, false)
            AppFlags.setStatusBarLightMode(window, lightStatusBar)
        }
    }
}
