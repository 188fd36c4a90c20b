/*
 * Decides whether the silky entry path is allowed, running short-circuit checks in this order: the
 * LiveSilkyPrefs switch, the given uid not being the current user, a memory-risk hit, the user not
 * being the anchor, and the config switch (skipped in debug mode). Last, the live type must be 1,
 * 4 or 5. The first failing check returns false.
 */
package app.live.entry

import app.config3.SchemeConfig
import app.perf.LiveMemoryReporter
import app.perf.LiveSilkyPrefs
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import login.UserInfoManager

object RoomEntryPolicy {

    fun isEnterAllowed(userId: Long? = null): Boolean {

        val silkyPrefs = LiveSilkyPrefs

        // 拦截静默 0：开关没打开
        if (!silkyPrefs.isSilkySwitchOn()) {
            return false
        }

        // 拦截静默 1：传入的是本人的 uid
        val myUid = UserInfoManager.getUid2()
        // A null userId becomes 0, which never equals a positive uid, so a null passes this check.
        if (myUid > 0 && myUid == (userId ?: 0)) {
            return false
        }

        // 拦截静默 2：没有命中内存风险
        val reporter = LiveMemoryReporter
        if (!reporter.hitMemoryRisk) {
            return false
        }

        // 拦截静默 3：开播用户不命中
        if (LiveRoomInfoManager.getInstance().isAnchor()) {
            return false
        }

        // 拦截静默 4：非调试模式下需要配置开关打开
        if (!SchemeConfig.debugMode && !silkyPrefs.isSilkyConfigOn()) {
            return false
        }

        // 只支持部分直播类型
        if (!isRoomStatusAllowed()) {
            return false
        }

        return true
    }

    private fun isRoomStatusAllowed(): Boolean {
        val liveType = LiveRoomInfoManager.getInstance().getLiveType()
        return liveType == 1 || liveType == 4 || liveType == 5
    }
}
