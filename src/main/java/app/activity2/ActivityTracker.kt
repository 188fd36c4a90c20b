/*
 * Keeps a list of live activities by adding each one when it is created and removing it when it is
 * destroyed; the other callbacks do nothing.
 */
package app.activity2

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val activities = java.util.ArrayList<Activity?>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }
    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
