/*
 * Reports whether an activity's window shares the screen with other windows, using root views and
 * layout params read from LifecycleLogger. It also registers an activity tracker with the
 * application.
 */
package app.activity2

import android.app.Activity
import android.app.Application

object ActivityStateHelper {
    /**
     * Holding the Lazy means the tracker is built only on first use, which is the call to
     * registerTracker.
     */
    private val trackerLazy = lazy { ActivityTracker() }
    private val tracker: ActivityTracker by trackerLazy

    @JvmStatic
    fun registerTracker(app: Application) {
        app.registerActivityLifecycleCallbacks(tracker)
    }

    fun hasMultipleWindows(activity: Activity): Boolean {
        val targetDecor = activity.window.decorView
        val targetToken = targetDecor.windowToken

        val windows = LifecycleLogger.getRootViews().toList()
        // The decor's position in the root view list is reused as an index into the layout params
        // list, so the two lists are treated as parallel; if the decor is not found, the result is
        // false.
        val targetIndex = windows.indexOfFirst { it == targetDecor }
        if (targetIndex < 0) return false

        val layoutParams = LifecycleLogger.getWindowLayoutParams()
        val targetTokenFromParams = layoutParams[targetIndex].token

        // 统计属于当前Activity的窗口
        return layoutParams.map { it.token }
            .filter {
                // A window counts if its token is null, equals the decor's token or equals the
                // token at the decor's own index; two or more matches give true.
                it == targetToken || it == null || it == targetTokenFromParams
            }.size > 1
    }
}
