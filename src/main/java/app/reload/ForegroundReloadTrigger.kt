/*
 * Fires a hot reload when the app returns to the foreground after more than 30 seconds in the
 * background. Entering the background stores an uptime timestamp, and the foreground check
 * compares against that timestamp. Events of any other type are ignored.
 */
package app.reload

import android.os.SystemClock
import config.ActivityContextHelper
import config.ReloadConfig

/**
 * 前后台切换触发器。
 * 监听 APP_ENTER_FOREGROUND / APP_ENTER_BACKGROUND，
 * 当 App 从后台恢复且切换时间超过 30 秒时触发热刷新。
 */
class ForegroundReloadTrigger(requestManager: ActivityContextHelper) : ReloadTrigger(requestManager) {

    // 进入后台时的 uptime，-1 表示尚未进入过后台
    private var backgroundTime: Long = -1L

    /** 超过 30 秒判定为长时间后台 */
    private fun isLongBackground(): Boolean = (SystemClock.uptimeMillis() - backgroundTime > 30000)

    override fun onEvent(event: EventType) {
        when (event) {
            // 回前台：曾经进入后台且后台时长 > 30s，触发热刷新
            EventType.APP_ENTER_FOREGROUND ->
                if ((backgroundTime <= 0 || !isLongBackground()).not()) {
                    // Reached only when a background time has been recorded and more than 30000 ms
                    // of uptime have passed. For example, background at 100000 and foreground at
                    // 140000 gives 40000, so a reload runs. The stored time is not cleared here.
                    triggerReload()
                }
            // 进入后台：记录当前时间
            EventType.APP_ENTER_BACKGROUND ->
                backgroundTime = SystemClock.uptimeMillis()
            else -> {}
        }
    }

    override fun getReloadType(): ReloadConfig.ReloadType = ReloadConfig.ReloadType.HOT_RELOAD

    companion object
}
