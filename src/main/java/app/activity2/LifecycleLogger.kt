package app.activity2

import android.view.View
import android.view.WindowManager

/**
 * Reads the window list that the process's WindowManagerGlobal keeps: the root view of each
 * window and its layout params, in the same order. Empty when the lists cannot be read.
 */
internal object LifecycleLogger {
    private val global: Any? by lazy {
        try {
            Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        } catch (e: Throwable) {
            null
        }
    }

    private fun readList(name: String): List<*> {
        val windowManagerGlobal = global ?: return emptyList<Any>()
        return try {
            val field = windowManagerGlobal.javaClass.getDeclaredField(name)
            field.isAccessible = true
            (field.get(windowManagerGlobal) as? List<*>)?.toList() ?: emptyList<Any>()
        } catch (e: Throwable) {
            emptyList<Any>()
        }
    }

    fun getRootViews(): List<View> = readList("mViews").filterIsInstance<View>()

    fun getWindowLayoutParams(): List<WindowManager.LayoutParams> =
        readList("mParams").filterIsInstance<WindowManager.LayoutParams>()
}
