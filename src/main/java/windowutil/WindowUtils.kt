package windowutil

import android.view.Window
import android.view.WindowManager

/**
 * Window helpers for dialog windows.
 */
object WindowUtils {

    /**
     * Turns on dimming behind the window, so the dimAmount set in its attributes takes effect.
     */
    @JvmStatic
    fun applyFlags(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
