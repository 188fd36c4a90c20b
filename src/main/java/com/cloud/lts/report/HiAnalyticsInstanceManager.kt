/*
 * Keeps a tag-keyed registry of IBaseInstance objects, and passes init tasks to the default
 * message thread of LTSThreadPool. Only putInstance is synchronized; lookups read the HashMap
 * directly. Lifecycle callbacks are bound to one instance through LifeCycleCallback.
 */
package com.cloud.lts.report

import android.content.Context
import com.cloud.lts.datainit.BaseInitTask
import com.cloud.lts.lifecycle.LifeCycleCallback
import com.cloud.lts.logrecord.HwAnalyticsInstanceImpl
import com.cloud.lts.logrecord.IBaseInstance
import com.cloud.lts.util.thread.LTSThreadPool

object HiAnalyticsInstanceManager {
    private const val TAG = "HiAnalyticsInstanceManager"
    private val instanceMap = HashMap<String, IBaseInstance>()

    fun initInstance(baseInitTask: BaseInitTask) {
        LTSThreadPool.defaultMessageThread.prepareExecute(baseInitTask)
    }

    fun isAnaInstanceExist(tag: String): Boolean = instanceMap.contains(tag)

    /**
     * getOrDefault evaluates its default eagerly, so a new HwAnalyticsInstanceImpl is built on
     * every call, even when the tag is present. That object is never stored in the map.
     */
    fun getAnaInstance(tag: String): IBaseInstance = instanceMap.getOrDefault(tag,
        HwAnalyticsInstanceImpl()
    )

    fun initLifeCycleCallback(context: Context, baseInstance: IBaseInstance) {
        LifeCycleCallback.getInstance(context).setBaseInstance(baseInstance)
    }

    @Synchronized
    fun putInstance(tag: String, baseInstance: IBaseInstance) {
        instanceMap[tag] = baseInstance
    }
}
