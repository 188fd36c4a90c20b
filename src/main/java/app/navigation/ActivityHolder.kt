/*
 * Gathers what screen code needs in one place: the app context, a player listener, a weak
 * reference to an activity and a tab navigator. The context and the navigator are created on first
 * use. UnboundHolder sets no listener and no activity. ActivityBoundHolder sets both when it is
 * constructed.
 */
package app.navigation

import android.app.Activity
import android.content.Context

import events.DanmuEventListener
import events.PlayerListener

import java.lang.ref.WeakReference

import services.AppServices

/**
 * 上下文和容器持有
 */
open class ActivityHolder {

    /**
     * Held weakly so this holder does not keep the activity alive; once the activity is collected,
     * getActivity returns null.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var listener: PlayerListener? = null
    private val appContext by lazy { resolveContext() }
    /**
     * Built with this holder, so the navigator reads the holder's current activity each time it is
     * asked for a tab.
     */
    private val tabNavigator by lazy { createNavigator(this) }

    private fun resolveContext(): Context = AppServices.getInstance().getActivityHost().getAppContext()

    private fun createNavigator(holder: ActivityHolder): TabNavigator = TabNavigator.ActivityTabNavigator(holder)

    fun getContext(): Context = appContext

    fun getListener(): PlayerListener? = listener

    fun getActivity(): Activity? = activityRef?.get()

    fun getNavigator(): TabNavigator = tabNavigator

    fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun setActivityRef(activityRef: WeakReference<Activity>?) {
        this.activityRef = activityRef
    }

    class UnboundHolder : ActivityHolder()

    class ActivityBoundHolder(activity: Activity) : ActivityHolder() {
        init {
            setListener(DanmuEventListener(this))
            setActivityRef(WeakReference(activity))
        }
    }
}
