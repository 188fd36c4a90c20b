/*
 * Bridges call signals from the shared call manager to one CallEventListener and reports the
 * user's status type to a behavior-report URL. onEnterRoom registers the inner RoomCallback with
 * the manager and onExitRoom removes it. The callback forwards invite, cancel, waiting and
 * disconnect signals, and decides for each connected signal whether to forward it, open a 1v1 room
 * directly, or hold it until a listener is set. Status reports only go out between startListening
 * and stopListening, which toggle the active flag. Each report is throttled by lastType and
 * lastTime and followed by a heartbeat that repeats the last type every 60 seconds.
 */
package ralteria

import android.app.Activity
import android.text.TextUtils
import app.async.TaskScheduler
import app.live.callback2.AppStateListener
import app.live.room.RoomCore
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreManager
import app.liveurl.LiveUrls
import app.router.BundleRouter
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFunctionAction
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.host.pubsub.velralix.model.CallInviteMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ChatMsg
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.CustomMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.WaitingSignalMsg
import com.obratec.ting.android.live.common.lib.utils.LiveRouterUtil
import com.obratec.ting.android.xmutil.Logger
import live.mic.BaseMicController
import live.roomcore.RoomCoreService
import live.signal.RalteRiaCallManager
import live.signal.ResultCallback
import live.signal.SignalListener
import org.json.JSONObject
import login.UserInfoManager

class RalteRiaCallService(roomCore: RoomCore) : RoomCoreService(roomCore), RalteRiaCall,
    AppStateListener {
    /**
     * Resolved on first use to the manager singleton, so every call below goes through that one
     * shared instance.
     */
    private val callService: RalteRiaCallManager by lazy { createCallService() }
    /**
     * Single receiver for forwarded signals; while null, most signals are dropped and connected
     * signals take the fallback path in RoomCallback.onConnected.
     */
    private var listener: CallEventListener? = null
    /**
     * Gate for all status reporting: sendStatusThrottled, the heartbeat task and scheduleHeartbeat
     * do nothing while this is false.
     */
    private var active: Boolean = false
    /**
     * Last reported type and its time in ms, used for throttling and replayed by the heartbeat; 0
     * means nothing was reported since the last stopListening.
     */
    private var lastType: Int = 0
    private var lastTime: Long = 0
    /**
     * Set together when a connected signal arrives with no listener while the user holds a mic;
     * setCallEventListener replays pendingMsg once a non-null listener is set.
     */
    private var pendingOpen: Boolean = false
    private var pendingMsg: ConnectedSingalMsg? = null

    private fun createCallService(): RalteRiaCallManager {
        return RalteRiaCallManager.getInstance()
    }

    /**
     * Created once so that addListener and removeListener receive the same instance.
     */
    private val callback: RoomCallback = RoomCallback(roomCore, this)

    // Re-reports the last status type while listening is active
    private val heartbeatTask = Runnable {
        if (!this.active) return@Runnable
        postStatus(this.lastType)
        scheduleHeartbeat()
    }

    /**
     * Routes manager signals to the service's current listener, reading it at each call so a later
     * setCallEventListener takes effect at once.
     */
    private class RoomCallback(
        private val roomCore: RoomCore,
        private val service: RalteRiaCallService
    ) : SignalListener {
        override fun onCallInvite(msg: CallInviteMsg) {
            service.listener?.onCallInvite(msg)
        }

        override fun onSessionEvent() {
            service.listener?.onCallCancelled()
        }

        override fun onWaiting(msg: WaitingSignalMsg) {
            service.listener?.onWaiting(msg)
        }

        override fun onDisconnected(msg: DisconnectedSingalMsg) {
            service.listener?.onDisconnected(msg)
        }

        override fun onConnected(msg: ConnectedSingalMsg) {
            // A connected signal is ignored entirely while a live room fragment is showing.
            if (RoomCoreJumpHelper.getLiveRoomFragment() != null) {
                return
            }
            val baseMicCoroller = this.roomCore as? BaseMicController
            var userType: Int? = baseMicCoroller?.getUserType()
            // True only for user types 0 or 1 with a connected mic; when roomCore is not a
            // BaseMicController, userType is null and the cast on the right is never evaluated.
            val isHasMic = (userType == 0 || userType == 1) && (this.roomCore as BaseMicController).isMicConnected()
            val isExternal = "im" == msg.source
            // With a listener, an im-sourced signal without a mic opens the room directly and
            // anything else goes to the listener. Without a listener, im-sourced with a mic is
            // held, im-sourced without one opens directly, and other sources are dropped.
            if (service.listener != null) {
                if (isExternal && !isHasMic) {
                    service.handleConnected(msg)
                } else {
                    service.listener?.onConnected(msg)
                }
            } else if (isExternal) {
                if (isHasMic) {
                    // Bring the main page to front, then reopen the room once a listener is set
                    service.pendingOpen = true
                    val mainActivityIntent = MainActivity.getMainActivityIntent(BaseApplication.getMyApplicationContext())
                    BaseApplication.getMyApplicationContext().startActivity(mainActivityIntent)
                    val actionRouter = BundleRouter.getActionRouter("live") as LiveActionRouter?
                    (actionRouter?.getFunctionAction() as? ILiveAppFunctionAction)?.handleClickMiniRoom()
                    // Replay happens only when both pendingOpen and this stored message are set.
                    service.pendingMsg = msg
                } else {
                    service.handleConnected(msg)
                }
            }
            return
        }

        override fun onMicOnline(msg: MicOnlineMsg) {
        }

        override fun onRawData(rawData: String) {
            super.onRawData(rawData)
        }

        override fun onChatMessage(msg: ChatMsg) {
        }

        override fun onCustomMessage(msg: CustomMsg) {
        }

        override fun onCallRefused(msg: RefuseSingalMsg) {
        }

        override fun onVolumeLevel(volumeUserId: Long, volumeLevel: Int) {
            super.onVolumeLevel(volumeUserId, volumeLevel)
        }

        override fun onCaptureSoundLevel(soundLevel: Int) {
            super.onCaptureSoundLevel(soundLevel)
        }

        /**
         * Connected with auto refresh reports 1, connected without it reports 3, and disconnected
         * reports 4; repeats are throttled.
         */
        override fun onConnectionChanged(connect: Boolean) {
            if (connect) {
                if (this.roomCore.isAutoRefresh()) {
                    service.sendStatusThrottled(1)
                } else {
                    service.sendStatusThrottled(3)
                }
            } else {
                service.sendStatusThrottled(4)
            }
        }
    }

    /**
     * While video is connecting, shows the disconnect-mic warning on the active core; otherwise
     * force-exits the live room. It then opens the 1v1 room and removes the live room page.
     */
    private fun handleConnected(msg: ConnectedSingalMsg) {
        if (RoomCoreJumpHelper.isVideoConnecting()) {
            RoomCoreJumpHelper.onDisconnectMicWarning(RoomCoreManager.instance.findActiveCore(), null)
        } else {
            RoomCoreManager.instance.exitLiveRoomForce()
        }
        openRoomFragment(msg)
        RoomCoreJumpHelper.removeLiveRoomPage()
    }

    /**
     * Builds the 1v1 room fragment through the live router and starts it on main; the first flag
     * is true when the current uid equals the anchor id. A wrong action type, a null fragment or
     * any exception only logs and returns.
     */
    private fun openRoomFragment(msg: ConnectedSingalMsg) {
        try {
            val action = LiveRouterUtil.getLiveActionRouter().getFragmentAction()
            if (action !is ILiveAppFragmentAction) {
                Logger.d(TAG, "open1v1Room fragmentAction is illegal")
                return
            }
            val fragment = action.new1v1RoomFragment(
                UserInfoManager.getUid2() == msg.anchorId,
                false,
                msg.roomId,
                msg.recordId,
                msg.source,
                null
            )
            if (fragment == null) {
                Logger.d(TAG, "open1v1Room fragment is null, roomId=" + msg.roomId)
                return
            }
            LiveRouterUtil.startFragmentOnMain(fragment)
            Logger.d(TAG, "open1v1Room jump 1v1 room success, roomId=" + msg.roomId)
        } catch (e: Exception) {
            Logger.d(TAG, "open1v1Room error: " + e.message)
        }
    }

    /**
     * Must precede any reporting because it sets active; reports 1 when the manager's 1v1 flag is
     * set, otherwise 4, then restarts the heartbeat.
     */
    override fun startListening() {
        this.active = true
        if (this.callService.isIn1v1RoomFlag()) {
            sendStatusThrottled(1)
        } else {
            sendStatusThrottled(4)
        }
        restartHeartbeat()
    }

    /**
     * Detaching also stops reporting and the heartbeat.
     */
    override fun onDetach() {
        super.onDetach()
        stopListening()
    }

    /**
     * The listener is stored first so the replayed signal sees it, and pendingOpen is cleared
     * before the replay runs through the same routing in onConnected. If pendingMsg is null,
     * pendingOpen stays set.
     */
    override fun setCallEventListener(listener: CallEventListener?) {
        this.listener = listener
        if (!this.pendingOpen || listener == null) {
            return
        }
        val msg = this.pendingMsg ?: return

        this.pendingOpen = false
        this.callback.onConnected(msg)
        this.pendingMsg = null
    }

    /**
     * Declining maps to rejectInvite on the manager, and the outcome goes only to the given
     * callback.
     */
    override fun endCall(reason: String?, callback: ResultCallback) {
        this.callService.rejectInvite(reason, callback)
    }

    override fun startCall(callback: ResultCallback) {
        // Accepting passes the current biz type and room id to acceptInvite.
        this.callService.acceptInvite(getCurrentBizType(), getCurrentRoomId(), callback)
    }

    /**
     * Resetting lastType and lastTime means the first report after the next startListening is
     * never throttled.
     */
    override fun stopListening() {
        this.active = false
        cancelHeartbeat()
        this.lastType = 0
        this.lastTime = 0
    }

    /**
     * Subscribes to the invite topic and registers the callback after the base handling;
     * onExitRoom undoes both.
     */
    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        this.callService.subscribeInviteTopic()
        this.callService.addListener(this.callback)
    }

    /**
     * Background reports 3, while foreground reports 1 or 4 by the same 1v1 flag check as
     * startListening; both do nothing unless listening is active.
     */
    override fun onAppGoToBackground(stoppedActivity: Activity?) {
        sendStatusThrottled(3)
    }

    override fun onAppGoToForeground(startedActivity: Activity?) {
        if (this.callService.isIn1v1RoomFlag()) {
            sendStatusThrottled(1)
        } else {
            sendStatusThrottled(4)
        }
    }

    /**
     * Unregisters the same callback instance added in onEnterRoom, then stops reporting and the
     * heartbeat.
     */
    override fun onExitRoom() {
        super.onExitRoom()
        this.callService.unsubscribeInviteTopic()
        this.callService.removeListener(this.callback)
        stopListening()
    }

    // Skips a repeat of the same status type within 1.5 seconds
    private fun sendStatusThrottled(type: Int) {
        if (!this.active) return
        val now = System.currentTimeMillis()
        // Example: type 1 sent at t=1000 ms; another 1 at 2000 is skipped (1000 < 1500) and one at
        // 2600 is sent; a different type passes at once.
        if (this.lastType == type && now - this.lastTime < 1500) return
        this.lastType = type
        this.lastTime = now
        postStatus(type)
        // Restarting pushes the next heartbeat to 60 seconds after this report.
        restartHeartbeat()
    }

    /**
     * Posts the type as the only parameter and passes the success check below as the response
     * handler.
     */
    private fun postStatus(type: Int) {
        CommonRequestM.basePostRequestParmasToJsonNew(
            LiveUrls.sharedInstance().cardBehaviorReportUrl(),
            mapOf("type" to type),
            null,
        ) { this.isSuccessResponse(it) }
    }

    /**
     * Reads code when present, otherwise ret, defaulting to -1; only 0 counts as success, and
     * empty or unparsable text returns false.
     */
    private fun isSuccessResponse(result: String?): Boolean {
        if (TextUtils.isEmpty(result)) return false
        try {
            val json = JSONObject(result)
            val code = if (json.has("code")) json.optInt("code", -1) else json.optInt("ret", -1)
            return code == 0
        } catch (t: Exception) {
            return false
        }
    }

    private fun scheduleHeartbeat() {
        if (!this.active) return
        // 30 * 2000 ms is 60 seconds; the task reschedules itself, so the loop repeats until
        // cancelHeartbeat runs or active turns false.
        TaskScheduler.backgroundHandler().postDelayed(this.heartbeatTask, 30 * 2000L)
    }

    private fun restartHeartbeat() {
        // Cancelling first avoids leaving a second pending copy of the task on the handler.
        cancelHeartbeat()
        scheduleHeartbeat()
    }

    private fun cancelHeartbeat() {
        TaskScheduler.backgroundHandler().removeCallbacks(heartbeatTask)
    }

    companion object {
        private const val TAG: String = "RalteRiaCallService"
    }
}
