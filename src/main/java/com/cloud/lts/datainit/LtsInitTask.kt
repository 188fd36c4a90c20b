/*
 * On init, stores the current app version under "app_ver" in the "global_v2" preferences and in
 * the shared GlobalInfo. It then writes a first-run timestamp, but only when none is stored yet.
 */
package com.cloud.lts.datainit

import android.content.Context
import android.text.TextUtils

import com.cloud.lts.util.ApplicationUtil
import com.cloud.lts.util.SharedPreUtils

/**
 * @description 初始化任务，配置app版本和app第一次启动的时间戳
 */
class LtsInitTask(private val context: Context): BaseInitTask() {

    /**
     * 记录app存储在sharepreference中的version信息
     */
    private fun iniSpInfo() {
        val appVer = ApplicationUtil.getAppVer(context)
        SharedPreUtils.putString(context, "global_v2", "app_ver", appVer)
        // The lock is this task instance, so it only excludes code that synchronizes on the same
        // task object.
        synchronized(this@LtsInitTask) {
            DataManager.singleInstance.globalInfo.appVer = appVer
        }
    }

    /**
     * 记录app的第一次启动时间戳。
     */
    private fun recordFirstOpenTimestamp() {
        // An empty stored value counts as absent; the timestamp is written once as epoch
        // milliseconds in string form.
        if (TextUtils.isEmpty(SharedPreUtils.getString(context, "global_v2", "firstRunTime", ""))) {
            SharedPreUtils.putString(
                context,
                "global_v2",
                "firstRunTime",
                System.currentTimeMillis().toString()
            )
        }
    }

    override fun init() {
        //存储app的版本
        iniSpInfo()

        //存储app的第一次启动时间戳
        recordFirstOpenTimestamp()
    }

    companion object {
        private const val TAG = "AnaInitTask"
    }
}
