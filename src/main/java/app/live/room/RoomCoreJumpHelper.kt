/*
 * Static helpers around the live room: they query RoomCoreManager's cores for mic, video and
 * playback state, find the live scroll fragment through the main activity's manage fragment, and
 * drive leaving the room. minimizeRoom and switchRoom build a warning PlayerState in
 * buildLeaveSetting and give leaveRoomWithSetting two actions. The disconnect action passes
 * through onDisconnectMicWarning, the core's invokeCallback, stopRecordThenDisconnect and
 * disConnectMic, and ends in onMicDisconnected. That step calls exitLiveRoomForce when no live
 * room UI remains, then runs the caller's action. The cancel action runs the caller's cancel and
 * may start the room again through notifyRoomLeave.
 */
package app.live.room

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.live.callback2.ResultCallback
import app.room.trace.LiveRoomStarter
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.fragment.ManageFragment
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.live.host.scrollroom.fragment.LiveScrollFragment
import com.obratec.ting.android.live.host.scrollroom.fragment.ScrollSupportFragment
import startroom.StartRoomIntent

object RoomCoreJumpHelper {
    private const val TAG = "RoomCoreJumpHelper"
    /**
     * Shared flag written by setUserJoining. minimizeRoom reads it only when its cancel action
     * fires, so a change made after the call still takes effect.
     */
    private var userJoining: Boolean = false

    @JvmStatic
    fun removeLiveRoomPage() {
        // Every failure is only logged, whether a missing MainActivity, a missing scroll fragment
        // or a thrown exception, so callers get no signal of whether the page was removed.
        try {
            val activity = BaseApplication.getMainActivity()
            val mainActivity: MainActivity? = if (activity is MainActivity) activity else null
            if (mainActivity == null) {
                RoomCoreLogger.logWithDefaults("removeLiveRoomPage activity is null")
                return
            }
            val scrollRoomFragment: LiveScrollFragment? = getLiveScrollFragment()
            if (scrollRoomFragment == null) {
                RoomCoreLogger.logWithDefaults("removeLiveRoomPage scrollRoomFragment is null")
                return
            }
            mainActivity.removeFramentFromManageFragment(scrollRoomFragment)
            RoomCoreLogger.logWithDefaults("removeLiveRoomPage success")
        } catch (e: Exception) {
            RoomCoreLogger.logWithDefaults("removeLiveRoomPage error: " + e.message)
        }
    }

    @JvmStatic
    fun hasLiveRoomCore(): Boolean {
        // Uses findActiveCore, whereas hasMicRoomCore checks currentCore.
        return RoomCoreManager.instance.findActiveCore() != null
    }

    @JvmStatic
    fun isVideoConnecting(): Boolean {
        // Reports the active core's isMicBusy flag, or false when there is no active core.
        val roomCore = RoomCoreManager.instance.findActiveCore()
        return roomCore != null && roomCore.isMicBusy
    }

    @JvmStatic
    fun isMicConnecting(): Boolean {
        val roomCore = RoomCoreManager.instance.findActiveCore()
        return roomCore != null && roomCore.isMicConnected()
    }

    @JvmStatic
    fun isLiveStarted(): Boolean {
        val roomCore = RoomCoreManager.instance.findActiveCore()
        return roomCore != null && roomCore.isPlayerReady()
    }

    /**
     * Rather than leaving, this builds a StartRoomIntent from the core's room id, live id and biz
     * type and starts that room again; a null core does nothing.
     */
    @JvmStatic
    fun notifyRoomLeave(roomCore: LiveRoomPlayDispatcher?) {
        if (roomCore == null) return
        val bundle = StartRoomIntent()
        bundle.setRoomId(roomCore.roomId)
        bundle.setLiveId(roomCore.liveId)
        bundle.setRoomType(roomCore.bizType)
        LiveRoomStarter().startLiveRoom(bundle)
    }

    @JvmStatic
    fun closeMicOrCancel(closeMic: Runnable, cancel: Runnable) {
        // Goes through currentCore, not findActiveCore; with no current core, neither runnable
        // runs.
        val roomCore = RoomCoreManager.instance.currentCore
        roomCore?.leaveRoom2(
            Runnable { closeMic.run() },
            Runnable { cancel.run() })
    }

    @JvmStatic
    fun minimizeRoom(closeMic: Runnable, cancel: Runnable, isMiniSupport: Boolean) {
        val roomCore = RoomCoreManager.instance.findActiveCore()
        if (roomCore == null) return
        val leaveArgs: PlayerState = buildLeaveSetting(roomCore)
        // This replaces the sourceId that buildLeaveSetting wrote. With isMiniSupport true the
        // setting carries sourceId 最小化 and buffering true; otherwise sourceId stays 暂不离开 and
        // buffering is false.
        if (isMiniSupport) {
            leaveArgs.sourceId = "最小化"
            leaveArgs.buffering = true
        } else {
            leaveArgs.sourceId = "暂不离开"
            leaveArgs.buffering = false
        }
        roomCore.leaveRoomWithSetting(Runnable { onDisconnectWarningClick(roomCore, closeMic) },
            Runnable {
                // userJoining is read when the cancel action fires. While it is true, the caller's
                // cancel never runs and the room is not started again.
                if (userJoining) {
                    ToastUtil.showToast("用户正在赶来，无法最小化")
                } else {
                    onWarningCancelButtonClick(roomCore, leaveArgs, cancel)
                }
            }, leaveArgs)
    }

    /**
     * Takes the same two paths as minimizeRoom, but leaves the built setting unchanged and skips
     * the userJoining check.
     */
    @JvmStatic
    fun switchRoom(closeMic: Runnable, cancel: Runnable, switchRoom: Boolean) {
        val roomCore = RoomCoreManager.instance.findActiveCore()
        if (roomCore == null) return
        val leaveArgs: PlayerState = buildLeaveSetting(roomCore)
        roomCore.leaveRoomWithSetting(Runnable { onDisconnectWarningClick(roomCore, closeMic) },
            Runnable { onWarningCancelButtonClick(roomCore, leaveArgs, cancel) }, leaveArgs)
    }

    /**
     * Only installs a result callback on the core. The runnable runs when the core later reports a
     * result, whatever the success, errorCode or errorMsg. With a null core the runnable never
     * runs.
     */
    @JvmStatic
    fun disConnectMic(roomCore: LiveRoomPlayDispatcher?, runnable: Runnable?) {
        logInfo(" fun disConnectMic ")
        roomCore?.setRoomCallback(object : ResultCallback {
            override fun onResult(success: Boolean, errorCode: Int, errorMsg: String) {
                runnable?.run()
                logInfo(" fun disConnectMic leaveMic onLeaveResult ")
            }
        })
    }

    private fun onWarningCancelButtonClick(roomCore: LiveRoomPlayDispatcher, leaveSetting: PlayerState, runnable: Runnable?) {
        RoomCoreLogger.logWithDefaults("$TAG onWarningCancelButtonClick ")

        // The caller's runnable runs before any restart; the room is started again only when the
        // setting's playing flag is set.
        runnable?.run()
        if (leaveSetting.playing) {
            notifyRoomLeave(roomCore)
        }
    }

    private fun onDisconnectWarningClick(roomCore: LiveRoomPlayDispatcher?, runnable: Runnable?) {
        logInfo(" onWarningDisConnectButtonClick ")
        onDisconnectMicWarning(roomCore, runnable)
    }

    private fun logInfo(info: String) {
        RoomCoreLogger.logWithDefaults("$TAG:$info")
    }

    @JvmStatic
    fun getCurrentRoomCore(): LiveRoomPlayDispatcher? {
        return RoomCoreManager.instance.findActiveCore()
    }

    // 根据连线/申请状态生成离开提示的配置
    private fun buildLeaveSetting(roomCore: LiveRoomPlayDispatcher): PlayerState {
        val isApplying = roomCore.isApplying
        // Host mic mode without mic seat mode also counts as connecting to the host. For example,
        // isConnectingHost false, isHostMicMode true, isMicSeatMode false and isApplying true give
        // the message about withdrawing the host connection request.
        val isConnectingHost = roomCore.isConnectingHost || (roomCore.isHostMicMode && !roomCore.isMicSeatMode)
        val leaveSetting = PlayerState()
        // Both branches differ only in message text; source id, confirm text, cancelable and
        // warning flags are the same.
        // Cancelable: only a paused setting shows the panel that cannot be cancelled.
        leaveSetting.paused = false
        if (isConnectingHost) {
            if (isApplying) {
                leaveSetting.sourceName = "正在申请与主播连线，现在离开将撤回申请"
            } else {
                leaveSetting.sourceName = "正在与主播连线，现在离开将中断连线"
            }
            leaveSetting.sourceId = "暂不离开"
            leaveSetting.roomTitle = "立即离开"
        } else {
            if (isApplying) {
                leaveSetting.sourceName = "正在申请上麦，现在离开将撤回申请"
            } else {
                leaveSetting.sourceName = "正在麦位上，离开将自动下麦"
            }
            leaveSetting.sourceId = "暂不离开"
            leaveSetting.roomTitle = "立即离开"
        }
        // The warning flag is set on every returned setting, whichever message was chosen.
        leaveSetting.setShowWarning(true)
        return leaveSetting
    }

    @JvmStatic
    fun getCurrentFragment(): Fragment? {
        // Returns null when the main activity is not a MainActivity or has no manage fragment.
        val activity = BaseApplication.getMainActivity()
        val mainActivity: MainActivity? = if (activity is MainActivity) activity else null

        if (mainActivity != null) {
            val manageFragment = mainActivity.manageFragment
            if (manageFragment != null) {
                return manageFragment.currentFragment
            }
        }
        return null
    }

    /**
     * Returns the first child fragment of the manage fragment that implements LeaveListener, in
     * the order childFragmentManager lists them, or null if there is none.
     */
    @JvmStatic
    fun getLiveRoomFragment(): LeaveListener? {
        if (BaseApplication.getMainActivity() == null) {
            RoomCoreLogger.logWithDefaults("hasLiveRoomFragment MainApplication.getMainActivity() == null")
            return null
        }

        val activity = BaseApplication.getMainActivity()
        val mainActivity: MainActivity? = if (activity is MainActivity) activity else null

        val manageFragment: Fragment? = mainActivity?.manageFragment
        if (manageFragment == null) {
            RoomCoreLogger.logWithDefaults("hasLiveRoomFragment manageFragment == null")
            return null
        }
        for (f in manageFragment.childFragmentManager.fragments) {
            if (f is LeaveListener) {
                return f
            }
        }
        return null
    }

    /**
     * Finds the fragment stored under LiveScrollFragment's class name and reports whether it is a
     * ScrollSupportFragment. onMicDisconnected uses this to decide whether to force-exit every
     * core.
     */
    @JvmStatic
    fun hasLiveRoomFragment(): Boolean {
        if (BaseApplication.getMainActivity() == null) {
            RoomCoreLogger.logWithDefaults("hasLiveRoomFragment MainApplication.getMainActivity() == null")
            return false
        }

        val activity = BaseApplication.getMainActivity()
        val mainActivity: MainActivity? = if (activity is MainActivity) activity else null

        val manageFragment: ManageFragment? = mainActivity?.manageFragment
        if (manageFragment == null) {
            RoomCoreLogger.logWithDefaults("hasLiveRoomFragment manageFragment == null")
            return false
        }
        val scrollRoomFragment: Fragment? = manageFragment.findFragment(LiveScrollFragment::class.java.getName())

        return scrollRoomFragment is ScrollSupportFragment
    }

    /**
     * Same lookup by class name as hasLiveRoomFragment, but the result must be a
     * LiveScrollFragment itself.
     */
    @JvmStatic
    fun getLiveScrollFragment(): LiveScrollFragment? {
        val activity = BaseApplication.getMainActivity()
        val mainActivity: MainActivity? = if (activity is MainActivity) activity else null

        if (mainActivity != null) {
            val manageFragment = mainActivity.manageFragment
            if (manageFragment != null) {
                val scrollRoomFragment =
                    manageFragment.findFragment(LiveScrollFragment::class.java.getName())
                if (scrollRoomFragment is LiveScrollFragment) {
                    return scrollRoomFragment
                }
            }
        }

        return null
    }

    /**
     * Returns without any signal if the activity, the manage fragment or the LiveScrollFragment is
     * missing, and the bundle is then dropped.
     */
    @JvmStatic
    fun showLiveRoomFragment(bundle: Bundle?) {
        val activity = BaseApplication.getMainActivity()
        val mainActivity: MainActivity? = if (activity is MainActivity) activity else null
        if (mainActivity == null) {
            return
        }
        val manageFragment = mainActivity.manageFragment
        if (manageFragment == null) {
            return
        }
        val classname: String = LiveScrollFragment::class.java.getName()
        manageFragment.removeTagTop(classname)

        val f = manageFragment.findFragment(classname)

        val fragment: ScrollSupportFragment? = if (f is LiveScrollFragment) f else null

        if (fragment == null) {
            return
        }

        // The play page is hidden before the bundle is handed over as the same room's, which
        // may be null.
        fragment.hideMainPlayFragment()
        fragment.setPendingBundle(true, bundle)
    }

    @JvmStatic
    fun hasMicRoomCore(): Boolean {
        // Checks currentCore, unlike hasLiveRoomCore, which checks findActiveCore.
        return RoomCoreManager.instance.currentCore != null
    }

    fun setUserJoining(userJoining: Boolean) {
        RoomCoreJumpHelper.userJoining = userJoining
    }

    /**
     * 停止录制后断开连麦
     */
    @JvmStatic
    fun onDisconnectMicWarning(roomCore: LiveRoomPlayDispatcher?, callback: Runnable?) {
        logInfo("$TAG onWarningDisConnectButtonClick 非UGC的主持人 ")
        if (roomCore == null) return
        // The stop-then-disconnect chain is handed to the core's invokeCallback; with a null core
        // the callback never runs.
        roomCore.invokeCallback(Runnable { stopRecordThenDisconnect(roomCore, callback) })
    }

    private fun stopRecordThenDisconnect(finalRoomCore: LiveRoomPlayDispatcher, disconnectCompleteAction: Runnable?) {
        RoomCoreLogger.logWithDefaults("$TAG stopRoomRecord ")

        // The completion action is wrapped so that onMicDisconnected decides whether to exit the
        // cores before the caller's action runs.
        disConnectMic(finalRoomCore, Runnable { onMicDisconnected(disconnectCompleteAction) })
    }

    private fun onMicDisconnected(disconnectCompleteAction: Runnable?) {
        RoomCoreLogger.logWithDefaults("$TAG disConnectMic callback")

        // With no live room UI left, all room cores are exited. The caller's action runs in both
        // cases, after that decision.
        val hasLiveRoomFragment = hasLiveRoomFragment()
        if (!hasLiveRoomFragment) {
            logInfo("$TAG disConnectMic callback ，无直播间UI，退出所有RoomCore")
            RoomCoreManager.instance.exitLiveRoomForce()
        } else {
            logInfo(" disConnectMic callback ,有直播间ui ，无需退出所有RoomCore")
        }
        disconnectCompleteAction?.run()
    }

    /**
     * 判断是否已在指定直播间
     */
    @JvmStatic
    fun isInRoom(bizType: Int, roomId: Long, liveId: Long): Boolean {
        // Looks up the core stored under coreKey(bizType). No core gives false; otherwise
        // isSameRoom compares it with the given room id and live id.
        val manager = RoomCoreManager
        val roomCore = manager.getCore(manager.coreKey(bizType))
        if (roomCore == null) {
            return false
        }
        return manager.isSameRoom(roomCore, bizType, roomId, liveId)
    }
}
