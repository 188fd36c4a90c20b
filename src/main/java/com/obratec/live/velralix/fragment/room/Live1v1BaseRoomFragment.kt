/*
 * Hosts a one-to-one live room: it reads the room and call ids from its arguments, decides whether
 * the user is host or audience, and enters the room by starting the call foreground service,
 * loading the room detail and joining the chat room. A lazily built component manager owns the
 * room's UI components, which are fetched by string key and fed chat messages, call signals and
 * the loaded detail. Live1v1RoomPresenter is the controller; it receives this fragment as its
 * view, so its results come back through the overridden show and on methods. Two flags track the
 * foreground service so that a failed start is retried on the next resume.
 */
package com.obratec.live.velralix.fragment.room

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import live.room1v1.Live1v1RoomComponent
import callback.ResultCallback
import velralix.chat.ChatMessageListener
import com.obratec.live.R
import com.obratec.live.velralix.fragment.room.componentconfig.Live1v1ComponentFactory
import com.obratec.live.velralix.fragment.room.componentconfig.Live1v1ComponentHost
import com.obratec.live.velralix.model.Live1v1RoomDetail
import com.obratec.ting.android.host.pubsub.velralix.model.ConnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.DisconnectedSingalMsg
import com.obratec.ting.android.host.pubsub.velralix.model.MicOnlineMsg
import com.obratec.ting.android.host.pubsub.velralix.model.RefuseSingalMsg
import com.obratec.ting.android.host.view.dialog.CommonDialog
import com.obratec.ting.android.live.common.input.IKeyboardHostFragment
import com.obratec.ting.android.live.common.lib.utils.mp4background.Mp4BackgroundView
import com.obratec.ting.android.live.host.components.LiveRoomComponentManager
import com.obratec.ting.android.live.host.fragment.room.BaseLiveFragment
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lifecycle.Component
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import app.velralix.match.Live1v1ConnectingFragment
import app.callback5.Live1v1CountdownComponent
import login.UserInfoManager
import app.resource.LiveViewIds
import app.live.velralix2.Live1v1RoomController
import app.live.velralix2.Live1v1RoomPresenter
import app.live.velralix2.Live1v1RoomView
import app.live.velralix.Live1v1RoomBlock
import live.service.LiveServiceUtil
import live.signal.RalteRiaCallManager
import velralix.titlebar.Live1v1TitleBarComponent
import app.stats2.ToastUtil

/**
 * 1v1 live room
 */
open class Live1v1BaseRoomFragment : BaseLiveFragment(), IKeyboardHostFragment, Live1v1RoomView {

    companion object

    // 全部组件管理
    private val componentManager: LiveRoomComponentManager by lazy {
        // Built on first use; the host wraps this fragment and a new Live1v1RoomBlock, and the
        // factory creates components when they are asked for by name.
        LiveRoomComponentManager(Live1v1ComponentHost(this, Live1v1RoomBlock()), Live1v1ComponentFactory())
    }

    /**
     * The cast holds because componentManager is always constructed with a Live1v1ComponentHost.
     */
    val componentHost: Live1v1ComponentHost
        get() {
            val componentHost = componentManager.host
            return componentHost as Live1v1ComponentHost
        }

    /**
     * Lazily created with this fragment as its view, so controller results arrive through the
     * Live1v1RoomView overrides below.
     */
    val roomController: Live1v1RoomController by lazy { Live1v1RoomPresenter(this) }

    /**
     * 是否是主播房间：true 主播房间，false 观众房间
     */
    var isAnchor: Boolean = false

    /**
     * 是否进入房间的时候是否需要请求详情：true 需要；false 不需要
     */
    var isShouldRequestDetail: Boolean = false

    /**
     * Only written to the entry log in this class.
     */
    var isRandomRoom: Boolean = false

    val isAnchorRoom: Boolean
        get() = isAnchor

    /**
     * Set from the "key_record_id" argument in loadData, 0 when absent.
     */
    var recordId = 0L
        private set

    /**
     * Read once in onCreate; 0 when there are no arguments or the key is missing.
     */
    var playSource = 0
        private set

    // 前台服务启动失败时在 onMyResume 中重试
    private var callServiceRequested: Boolean = false
    /**
     * True only after LiveServiceUtil.startConnecting returned true and until
     * stopCallForegroundService runs; callServiceRequested alone stays true after a failed start.
     */
    private var callServiceRunning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playSource = arguments?.getInt("playSource", 0) ?: 0
    }

    override fun initUi(savedInstanceState: Bundle?) {
        setupBackground()
    }

    /**
     * Picks one of three entry paths: detail request first (role taken from the detail), direct
     * entry as host, or audience entry that needs both ids to be positive.
     */
    override fun loadData() {
        val roomId = arguments?.getLong("key_room_id", 0L) ?: 0L
        recordId = arguments?.getLong("key_record_id", 0L) ?: 0L
        RalteRiaCallManager.get().log("enter Live1v1RoomFragment: roomId=" + roomId + " recordId=" + recordId + " isAnchor=" + isAnchor + " shouldRequestDetail=" + isShouldRequestDetail + " isRandomRoom=" + isRandomRoom + " uid=" + UserInfoManager.getUid2())
        if (isShouldRequestDetail) {
            val targetRoomId = roomId
            roomController.loadRoomDetail(roomId, recordId, object : ResultCallback<Live1v1RoomDetail?> {
                override fun onSuccess(detail: Live1v1RoomDetail?) {
                    // The request can return after the fragment has left the screen, so nothing is
                    // touched then.
                    if (!canUpdateUi()) {
                        RalteRiaCallManager.get().log("loadRoomDetail callback skip: canUpdateUi=false roomId=" + targetRoomId + " recordId=" + recordId)
                        return
                    }
                    if (detail != null) {
                        // The role comes from the detail, not from the isAnchor flag; with hostUid
                        // 42 and current uid 42 this user becomes the host.
                        isAnchor = detail.hostUid == UserInfoManager.getUid2()
                        roomController.setRole(isAnchor, arguments?.getInt("key_channel", 0) ?: 0)
                        getComponent<Live1v1ConnectingFragment>("CONNECTING_LOADING")?.resetCountdown()
                        getComponent<Live1v1ConnectingFragment>("CONNECTING_LOADING")?.releaseMatch()
                        // The results of this call and the one two lines below are dropped, so
                        // they are made only for their effect in the component manager.
                        getComponent<Component>("ChatListComponent")
                        getComponent<Live1v1RoomComponent>("BottomBar")?.postEmptyTask()
                        getComponent<Component>("CONNECT_COUNt_DOWN")
                        getComponent<Live1v1TitleBarComponent>("TopBar")?.hideCloseButtonDelayed()
                        // This path joins the room without starting the foreground service.
                        roomController.joinRoom(targetRoomId)
                    }
                }

                override fun onError(errorType: Int, message: String?) {
                    RalteRiaCallManager.get().log("loadRoomDetail callback onError: code=" + errorType + " message=" + message + " roomId=" + targetRoomId + " recordId=" + recordId)
                }
            })
        } else {
            if (isAnchor) {
                enterRoom(roomId, recordId)
            } else {
                // A non-positive id (0 when the argument is missing) means the call is not yet
                // known. The room is then entered later through onCallConnected when the CONNECTED
                // signal arrives, which the room's listener (added by setRole) receives; a known
                // call's later signals reach the same listener.
                roomController.setRole(isAnchor, arguments?.getInt("key_channel", 0) ?: 0)
                // With roomId 7 and recordId 0 the room is not entered here and the log below
                // records the wait.
                if (roomId > 0 && recordId > 0) {
                    val connectedMsg = ConnectedSingalMsg(roomId, recordId)
                    onCallConnected(connectedMsg)
                } else {
                    RalteRiaCallManager.get().log("loadData audience branch: invalid roomId=" + roomId + " recordId=" + recordId + ", wait for PubSub CONNECTED signal")
                }
            }
        }
    }

    /**
     * The foreground service is started before the detail load and chat-room join, and a failed
     * start is retried from onMyResume.
     */
    private fun enterRoom(roomId: Long, recordId: Long) {
        startCallForegroundService()
        roomController.loadRoomDetail(roomId, recordId)
        // 加入聊天室
        roomController.joinRoom(roomId)
    }

    override fun showChatMessage(message: CommonChatMessage) {
        // Chat messages are dropped rather than queued while the UI cannot be updated.
        if (!canUpdateUi()) return
        getComponent<ChatMessageListener>("ChatListComponent")?.addMessage(message)
    }

    override fun showTipMessage(message: CommonChatMessage) {
        val listener = getComponent<ChatMessageListener>("ChatListComponent")
        listener?.onChatMessage(message)
    }

    override fun showNoticeMessage(message: CommonChatMessage) {
        if (!canUpdateUi()) return
        getComponent<ChatMessageListener>("ChatListComponent")?.updateMessage(message)
    }

    override fun showJoinMessage(message: CommonChatMessage) {
        if (!canUpdateUi()) return
        getComponent<ChatMessageListener>("ChatListComponent")?.showMessage(message)
    }

    override fun dismissDialogs() {
        if (!canUpdateUi()) return
        getComponent<Live1v1RoomComponent>("BottomBar")?.maybeStartHeartRemind()
    }

    override fun canUpdateUi(): Boolean = super.canUpdateUi()

    /**
     * Does nothing in this class, like the empty signal and sound-level callbacks below.
     */
    override fun showChargeDialog(roomId: Long, sendType: Int, activity: Activity?, iDialogInterface: CommonDialog.ButtonCallback?) {
    }

    /**
     * Used both for the audience's immediate entry from loadData and for a CONNECTED signal
     * arriving later.
     */
    override fun onCallConnected(signal: ConnectedSingalMsg) {
        enterRoom(signal.roomId, signal.recordId)
    }

    override fun onMicOnline(signal: MicOnlineMsg) {
    }

    override fun onCallDisconnected(signal: DisconnectedSingalMsg) {
    }

    override fun onCallRefused(signal: RefuseSingalMsg) {
    }

    override fun darkStatusBar() = false

    override fun getContainerLayoutId() = R.layout.live_fra_1v1_room

    override fun isH5DialogShowing() = false

    override fun onUserSoundLevel(uid: Long, level: Int) {
    }

    override fun onCaptureSoundLevel(level: Int) {
    }

    /**
     * Marks the loaded detail as unlimited before ending the countdown; if no detail has been
     * loaded only the countdown is ended.
     */
    override fun onCallEnded() {
        if (!canUpdateUi()) return

        roomController.getRoomDetail()?.setDurationUnlimited(true)

        getComponent<Live1v1CountdownComponent>("CONNECT_COUNt_DOWN")?.endCountdown()
    }

    override fun getHostUid(): Long {
        // Returns 0 until the controller holds a room detail.
        return roomController.getRoomDetail()?.hostUid ?: 0L
    }

    override fun getPageLogicName() = "Live1v1BaseRoomFragment"

    override fun onRoomDetailLoaded(detail: Live1v1RoomDetail) {
        if (!canUpdateUi()) {
            return
        }
        // The call's countdown and bottom bar are made before the detail goes out, as the detail
        // request's own callback makes them.
        getComponent<Component>("CONNECT_COUNt_DOWN")
        getComponent<Component>("BottomBar")
        // Passes the detail to the components through the host once the two components above
        // exist.
        componentHost.dispatchHostData(detail)
    }

    /**
     * Records the request first, so a start that fails is tried again in onMyResume; calling it
     * while the service is running does nothing more.
     */
    fun startCallForegroundService() {
        callServiceRequested = true
        if (callServiceRunning) {
            return
        }
        val started = LiveServiceUtil.startConnecting()
        if (started) {
            callServiceRunning = true
            Logger.d("1v1RoomFragment", "startCallForegroundService success")
        } else {
            Logger.e("1v1RoomFragment", "startCallForegroundService failed, will retry on resume")
        }
    }

    fun stopCallForegroundService() {
        // Clearing the request before the running check stops onMyResume from restarting a service
        // that was asked to stop, even if it never started.
        callServiceRequested = false
        if (!callServiceRunning) {
            return
        }
        callServiceRunning = false
        LiveServiceUtil.endConnecting()
        Logger.d("1v1RoomFragment", "stopCallForegroundService")
    }

    /**
     * The static image stays visible until the video reports it has started; on a playback error
     * the video view is hidden and the image is shown again.
     */
    private fun setupBackground() {
        val bg = findViewById<ImageView>(LiveViewIds.velralix_room_bg)
        val mp4Bg = findViewById<Mp4BackgroundView>(LiveViewIds.live_1v1_mp4_bg)
        mp4Bg.visibility = View.VISIBLE
        mp4Bg.setMediaPlayerStartListener {
            bg.visibility = View.GONE
        }
        mp4Bg.setMediaPlayerOnErrorListener {
            mp4Bg.visibility = View.GONE
            bg.visibility = View.VISIBLE
        }
        // Plays a video bundled in the app's assets rather than one fetched over the network.
        mp4Bg.setMediaPlayer("file:///android_asset/live_1v1_room_bg.mp4")
    }

    override fun onMyResume() {
        super.onMyResume()
        componentManager.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Retries a start that failed earlier or repeats one that succeeded, which returns at once
        // because callServiceRunning is true.
        if (callServiceRequested) {
            startCallForegroundService()
        }
    }

    override fun onPause() {
        super.onPause()
        componentManager.dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    /**
     * Looks up a component through findComponent; a failure is shown as a toast and logged,
     * rethrown in debug mode and turned into null otherwise.
     */
    fun <CM : Component> getCreatedComponent(componentName: String): CM? {
        return try {
            componentManager.findComponent(componentName)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("getCreatedComponent error $componentName $e")
            Logger.e("1v1RoomFragment", "getCreatedComponent error, componentName = $componentName, exception = ${Log.getStackTraceString(e)}")
            if (SchemeConfig.debugMode)
                throw Exception("getCreatedComponent $e")
            null
        }
    }

    /**
     * The cast to CM is unchecked because of type erasure, so a wrong type argument surfaces as a
     * ClassCastException where the caller uses the result.
     */
    fun <CM> getComponent(componentName: String): CM? {
        var result: CM? = null
        try {
            result = componentManager.getComponent<Component>(componentName) as CM?
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showToast("getComponentSafety error $componentName $e")
            Logger.e("1v1RoomFragment", "getComponentSafety error, componentName = $componentName, exception = ${Log.getStackTraceString(e)}")
            if (SchemeConfig.debugMode)
                throw Exception("getComponentSafety $e")
        }
        // In debug mode a missing component fails with IllegalArgumentException; release builds
        // return null and callers use safe calls.
        if (SchemeConfig.debugMode) {
            require(result != null) { "not find component:$componentName" }
        }
        return result
    }
}
