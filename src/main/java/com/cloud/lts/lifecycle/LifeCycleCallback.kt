/*
 * Shared Android activity-lifecycle observer that turns per-activity start and stop callbacks into
 * app-wide launch, become-active and enter-background events, and sends them as string tags to
 * weakly held listeners. onActivityStarted and onActivityStopped change a started-activity counter
 * under the instance lock, then call checkLifeCycle, which picks the tag to post. Callers get the
 * instance through getInstance, passing a context so it is registered with the Application, and
 * subscribe with addListener.
 */
package com.cloud.lts.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.cloud.lts.datainit.DataManager
import com.cloud.lts.logrecord.IBaseInstance
import com.cloud.lts.util.log.CommonLog
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

class LifeCycleCallback : Application.ActivityLifecycleCallbacks {

    interface LifeCycleListener {
        fun onMessage(event: String)
    }

    /**
     * Listeners are held through WeakReference so registering does not keep them alive; cleared
     * references stay in the queue and are skipped when posting.
     */
    private val queue = LinkedBlockingQueue<WeakReference<LifeCycleListener>>()

    /**
     * Activities started but not yet stopped; 1 right after a start means the app came to the
     * foreground, 0 right after a stop means it went to the background.
     */
    private var foregroundActivityCount = 0

    /**
     * Counts foreground entries; the launch tag is posted only while this is still 0, so at most
     * once per instance.
     */
    private var becomeActiveCount = 0

    private var instanceBase: IBaseInstance? = null

    companion object {
        private const val TAG = "LifeCycleCallback"

        /**
         * SYNCHRONIZED lazy builds one shared instance on first access, whichever thread gets
         * there first.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            LifeCycleCallback()
        }

        /**
         * Falls back to the global context when none is given; the application context is taken
         * from whichever context is used.
         */
        private fun registerCallback(context: Context?) {
            val appContext = context
                ?: DataManager.singleInstance.globalInfo.globalContext

            // A null context gives null here and registration is skipped; an applicationContext
            // that is not an Application makes the cast throw.
            val application = appContext?.applicationContext as Application?
            application?.registerActivityLifecycleCallbacks(instance)
        }

        /**
         * Only a call with a context registers the instance with the Application; a call without
         * one just returns it.
         */
        fun getInstance(context: Context? = null): LifeCycleCallback {
            return instance.apply {
                context?.let { registerCallback(it) }
            }
        }

    }

    init {
        postMessage("LTSSDK_event_bus_tag")
    }

    fun setBaseInstance(instanceBase: IBaseInstance) {
        this.instanceBase = instanceBase
    }

    // Derives app-level launch / foreground / background events from the count of started activities
    private fun checkLifeCycle(lifeCycleType: LifeCycleType) {
        when (lifeCycleType) {
            // Example: the first start takes the count from 0 to 1, BECOME_ACTIVE recurses here
            // while becomeActiveCount is 0 and posts launch, then sets it to 1 and posts
            // become-active; a later return from background posts only become-active.
            LifeCycleType.APP_LAUNCH -> if (becomeActiveCount == 0) {
                CommonLog.info(TAG, "app did launch")
                postMessage("LTSSDK_event_bus_tag_APP_Did_Launch")
            }
            // Starting a second activity raises the count to 2, so moving between activities posts
            // nothing.
            LifeCycleType.BECOME_ACTIVE -> if (foregroundActivityCount == 1) {
                checkLifeCycle(LifeCycleType.APP_LAUNCH)
                setBecomeActiveCount(becomeActiveCount + 1)
                CommonLog.info(TAG, "app did become active")
                postMessage("LTSSDK_event_bus_tag_APP_Did_BecomeActive")
            }
            LifeCycleType.ENTER_BACKGROUND -> if (foregroundActivityCount == 0) {
                CommonLog.info(TAG, "app did enter background")
                postMessage("LTSSDK_event_bus_tag_APP_Did_EnterBackground")
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        CommonLog.debug(TAG, "onActivityCreated invoke activity: %s", activity)
    }

    override fun onActivityStarted(activity: Activity) {
        CommonLog.debug(TAG, "onActivityStarted invoke  %s", activity)
        // Counting and checking happen under one lock so a start and a stop on other threads
        // cannot interleave between them.
        synchronized(this) {
            foregroundActivityCount++
            checkLifeCycle(LifeCycleType.BECOME_ACTIVE)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        CommonLog.debug(TAG, "onActivityResumed invoke activity:  %s", activity)
    }

    override fun onActivityPaused(activity: Activity) {
        CommonLog.debug(TAG, "onActivityPaused invoke activity:  %s", activity)
    }

    override fun onActivityStopped(activity: Activity) {
        CommonLog.debug(TAG, "onActivityStopped invoke activity:  %s", activity)
        synchronized(this) {
            foregroundActivityCount--
            checkLifeCycle(LifeCycleType.ENTER_BACKGROUND)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        CommonLog.debug(TAG, "onActivitySaveInstanceState invoke activity:  %s", activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        CommonLog.debug(TAG, "onActivityDestroyed invoke activity:  %s", activity)
    }


    /**
     * The catch wraps the whole loop, so a throwing listener ends delivery of this tag to the
     * listeners after it, while the lifecycle callback itself goes on.
     */
    private fun postMessage(msg: String) {
        try {
            for (listener in queue) {
                listener.get()?.onMessage(msg)
            }
        } catch (e: Throwable) {
            CommonLog.debug(TAG, "postMessage fail: ${e.localizedMessage}")
        }
    }

    /**
     * Negative values throw IllegalArgumentException; checkLifeCycle only passes the current count
     * plus one.
     */
    private fun setBecomeActiveCount(value: Int) {
        if (value >= 0) {
            becomeActiveCount = value
        } else {
            throw IllegalArgumentException("Invalid becomeActiveCount:$value")
        }
    }

    /**
     * Adding the same listener twice stores two references, so it receives every tag twice.
     */
    @Synchronized
    fun addListener(listener: LifeCycleListener) {
        queue.add(WeakReference(listener))
    }

}
