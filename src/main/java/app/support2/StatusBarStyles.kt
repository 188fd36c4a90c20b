/*
 * Public Java-static entry point that forwards to the internal StatusBarStyleHelper for callers
 * outside the module.
 */
package app.support2

import android.view.Window

public object StatusBarStyles {
    @JvmStatic
    fun setStatusBarStyle(window: Window?, hide: Boolean, lightStatusBar: Boolean) {
        StatusBarStyleHelper.setStatusBarStyle(window, hide, lightStatusBar)
    }
}
