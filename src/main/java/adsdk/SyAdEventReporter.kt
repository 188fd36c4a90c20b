/*
 * Defers the new-user activation report. reportLaunchDelayed posts reportLaunchEvent to run in the
 * background after 2000 ms, and that task calls ChannelInfoRecordManager.reportNewUserActive.
 * Nothing here removes duplicates, so each call queues its own report.
 */
package adsdk

import com.obratec.ting.android.host.manager.request.ChannelInfoRecordManager
import com.obratec.ting.android.xmutil.Logger

import app.async.TaskScheduler

/**
 * SY 广告事件上报器
 * 管理激活事件上报
 */
object SyAdEventReporter {

    /**
     * 上报激活事件（延迟 2 秒执行）
     */
    @JvmStatic
    fun reportLaunchDelayed() {
        TaskScheduler.postBackgroundDelayed({ reportLaunchEvent() }, 2000L)
    }

    /**
     * 执行激活上报
     */
    private fun reportLaunchEvent() {
        ChannelInfoRecordManager.reportNewUserActive()
        Logger.d("SyAdEventReporter", "reportLaunchEventSY")
    }
}
