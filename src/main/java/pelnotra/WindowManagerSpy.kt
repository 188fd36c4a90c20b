/*
 * Gives reflective access to the view list of android.view.WindowManagerGlobal so callers can
 * replace it. The class, the instance returned by its getInstance and its private mViews field are
 * each resolved lazily on first use. swapViews reads the current list, passes it to a callback and
 * writes back whatever the callback returns. Any failure along the way is logged and swallowed,
 * and swapViews then returns without writing.
 */
package pelnotra

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import java.lang.reflect.Field

/**
 * 监听Window层级变化
 */
object WindowManagerSpy {

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so if two threads access it for the first time at
     * once, the initializer may run twice.
     */
    private val globalClassHolder: Lazy<Class<*>?> = lazy(LazyThreadSafetyMode.NONE) {
        try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (e: Throwable) {
            Log.w("WindowManagerSpy", e)
            // A missing class yields null here, which makes the instance and field lookups null as
            // well, so swapViews does nothing.
            null
        }
    }



    private val globalInstanceHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE) {
            val globalClass = getGlobalClass()
            val globalInstance = globalClass?.getMethod("getInstance")?.invoke(null)
            globalInstance
        }


    private val viewsFieldHolder: Lazy<Field?> =
        lazy(
          LazyThreadSafetyMode.NONE,
            {
                val globalClass = getGlobalClass()
                val viewsField = globalClass?.getDeclaredField("mViews")?.apply {
                    isAccessible = true
                }
                viewsField
            }
        )

    private fun getGlobalClass(): Class<*>? {
        return globalClassHolder.value
    }

    private fun getViewsField(): Field? {
        return  viewsFieldHolder.value
    }

    private fun getGlobalInstance(): Any?  {
        return globalInstanceHolder.value
    }

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun swapViews(swap:  (mViews: ArrayList<View>) -> ArrayList<View>) {
        try {
            val globalInstance = getGlobalInstance()
            if (globalInstance != null) {
                val viewsField  = getViewsField()
                if (viewsField != null) {
                    @Suppress("UNCHECKED_CAST")
                    viewsField.set(
                        globalInstance,
                        swap(viewsField.get(globalInstance) as ArrayList<View>)
                    )
                }
            }
        }  catch (e : Throwable)  {
            Log.w("WindowManagerSpy", e)
        }
    }
}
