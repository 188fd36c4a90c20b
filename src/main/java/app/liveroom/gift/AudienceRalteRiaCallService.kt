/*
 * Listens for call signals while the audience is in a room and, when a connected signal from the
 * "im" source arrives, leaves the current live room and opens a 1v1 room fragment. The service
 * adds itself to the shared RalteRiaCallManager in onEnterRoom and removes itself in onExitRoom,
 * so signals only reach it between those calls. onConnected drops invalid room ids and cases where
 * a room fragment already exists before openRalteRiaRoom builds the fragment through the live
 * router. Most other callbacks are empty or defer to the parent.
 */
package app.liveroom.gift

import app.live.room.RoomCore
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreManager
import com.obratec.ting.android.host.manager.bundleframework.route.action.live.ILiveAppFragmentAction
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
import live.roomcore.RoomCoreService
import live.signal.RalteRiaCallManager
import live.signal.SignalListener
import login.UserInfoManager

/**
 * Audience one-voice call signal listener; opens the 1v1 room when a call connects.
 */
class AudienceRalteRiaCallService(
    roomCore: RoomCore,
) : RoomCoreService(roomCore), SignalListener {

    /**
     * Lazily fetched singleton; the same instance serves addListener and removeListener, so
     * registration and removal always pair up.
     */
    private val callViewModel: RalteRiaCallManager by lazy {
        RalteRiaCallManager.getInstance()
    }

    override fun onConnected(msg: ConnectedSingalMsg) {
        Logger.d("AudienceRalteRiaCallService", "onReceiveConnectedMsg roomId=${msg.roomId} recordId=${msg.recordId}")
        // A zero or negative id, such as roomId=0, is logged and dropped before anything is torn
        // down.
        if (msg.roomId <= 0) {
            Logger.d("AudienceRalteRiaCallService", "onReceiveConnectedMsg invalid roomId=${msg.roomId}")
            return
        }
        // When a room fragment already exists, nothing is exited or opened, so a repeated
        // connected signal cannot stack a second room.
        if (RoomCoreJumpHelper.getLiveRoomFragment() != null) {
            Logger.d("AudienceRalteRiaCallService", "onReceiveConnectedMsg ignored, 1v1 room fragment already exists")
            return
        }
        // Signals from any other source stop here after the entry log.
        if ("im" == msg.source) {
            // While video connecting is active, the current core is given to the mic warning
            // instead of exiting the room directly.
            if (RoomCoreJumpHelper.isVideoConnecting()) {
                RoomCoreJumpHelper.onDisconnectMicWarning(RoomCoreManager.instance.currentCore, null)
            } else {
                RoomCoreManager.instance.exitLiveRoomSafe()
            }
            // The new room is opened before removeLiveRoomPage runs.
            openRalteRiaRoom(msg)
            RoomCoreJumpHelper.removeLiveRoomPage()
        }
    }

    override fun onConnectionChanged(connected: Boolean) {
        super.onConnectionChanged(connected)
    }
    override fun onSessionEvent() {
        super.onSessionEvent()
    }
    /**
     * Disconnects are only logged; no room is closed here.
     */
    override fun onDisconnected(msg: DisconnectedSingalMsg) {
        Logger.d("AudienceRalteRiaCallService", "onReceiveDisconnectedMsg roomId=${msg.roomId}")
    }
    override fun onCallInvite(msg: CallInviteMsg) {}
    override fun onCallRefused(msg: RefuseSingalMsg) {}
    override fun onWaiting(msg: WaitingSignalMsg) {}
    override fun onChatMessage(msg: ChatMsg) {}
    override fun onCustomMessage(msg: CustomMsg) {}
    override fun onMicOnline(msg: MicOnlineMsg) {}
    override fun onVolumeLevel(uid: Long, level: Int) {
        super.onVolumeLevel(uid, level)
    }
    override fun onCaptureSoundLevel(level: Int) {
        super.onCaptureSoundLevel(level)
    }
    override fun onRawData(s: String) {
        super.onRawData(s)
    }
    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        // Registration starts on entry, so connected signals arrive only while this core is in a
        // room.
        callViewModel.addListener(this)
    }
    override fun onExitRoom() {
        super.onExitRoom()
        // Removing the listener stops the manager from calling into this service after exit.
        callViewModel.removeListener(this)
    }

    private fun openRalteRiaRoom(msg: ConnectedSingalMsg) {
        try {
            val fragmentAction = LiveRouterUtil.getLiveActionRouter().fragmentAction
            if (fragmentAction !is ILiveAppFragmentAction) {
                Logger.d("AudienceRalteRiaCallService", "open1v1Room fragmentAction is illegal")
                return
            }
            // The first flag is true when the current uid equals the anchor id, e.g. uid 42 with
            // anchorId 42 gives true.
            val fragment = fragmentAction.new1v1RoomFragment(
                UserInfoManager.getUid2() == msg.anchorId,
                false,
                msg.roomId,
                msg.recordId,
                msg.source,
                null,
            )
            // A null fragment ends the jump without starting anything.
            if (fragment == null) {
                Logger.d("AudienceRalteRiaCallService",
                    "open1v1Room fragment is null, roomId=${msg.roomId}")
                return
            }
            LiveRouterUtil.startFragmentOnMain(fragment)
            Logger.d("AudienceRalteRiaCallService",
                "open1v1Room jump 1v1 room success, roomId=${msg.roomId}")
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so onConnected still goes on to
            // removeLiveRoomPage even if the room failed to open.
            Logger.d("AudienceRalteRiaCallService",
                "open1v1Room error: ${e.message}")
        }
    }

    companion object
}
