/*
 * Runs the core of a live room on top of LiveRoomPlayDispatcher and turns player, phone, network,
 * login, app-state and chat-room status events into room actions. initRoomCoreManagers registers
 * the named services, starts each one and then registers listeners. exitRoom stops those services,
 * unregisters listeners and tears down the stream and the IM connection. destroyServices resets
 * the per-room flags. A stay timer, mStayPlayingRoomStartTime, is started from several paths when
 * the room detail status is 9, and uploadRoomStayTrace reports it and clears it. Most terminal
 * events call goToDie only when hasActiveCallbacks() is false.
 */
package live.mic

import android.app.Activity
import android.text.TextUtils
import androidx.annotation.StringRes
import app.async.TaskScheduler
import app.config3.SchemeConfig
import environment.AppEnvironment
import app.live.base.PlayerCallback
import app.live.base.RoomModeListener
import app.live.callback2.AppStateListener
import app.live.callback2.ResultCallback
import app.live.callback2.RoomAndNetworkListener
import live.room.common.RoomConfigManager
import app.live.playback.LivePlaybackSettings
import app.live.room.LiveRoomPlayDispatcher
import app.live.room.RecommendInfo
import app.live.room.RoomCoreLogger
import app.gardenia.GardeNiaManager
import app.liveurl.LiveUrls
import app.livestream.LiveClientManager
import state.PhoneStateListener2
import app.player.media.PlayerEventListener
import app.playback.LivePlayHelper
import app.playback.NetworkUtils2
import appstate.ActivityManagerDetacher
import app.stats2.ToastUtil
import stream.StreamStateManager
import bgmusic.BgMusicPlayer
import bgmusic.LiveBgMusicCore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.MainApplication
import com.obratec.ting.android.host.floatscreen.FloatBallServiceManager
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.manager.LoginChangeListener
import com.obratec.ting.android.live.common.lib.manager.UserInfoManageProxy
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatQueryRoomModeRsp
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager
import com.obratec.ting.android.liveim.base.model.JoinChatRoomConfig
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import im.callback.ChatRoomStatusChangeListener
import java.util.Random
import screenbright.ScreenBrightTimeReporter
import live.roomcore.RoomCoreService

/**
 * Subclasses extend the lifecycle through the open hooks onManagersInit, registerListeners,
 * unregisterListeners, onRoomStartMessage and onRoomStatusEnd, calling super where they add to
 * them.
 */
abstract class BaseVirtualRoom : LiveRoomPlayDispatcher(), PhoneStateListener2, ChatRoomStatusChangeListener, LoginChangeListener, ActivityManagerDetacher.AppStatusListener,
    PlayerEventListener {

    companion object {
        @JvmField
        var sDebugEnabled = false
        @JvmField
        var sEnabled = true
    }

    /**
     * Source of the jitter in randomReloadDetailTime, so reload throttling uses a varying window
     * rather than a fixed one.
     */
    private val mRandom = Random()
    /**
     * Lazy, so the same instance that registerListeners adds to GardeNiaManager is the one
     * unregisterListeners removes.
     */
    private val mTerminateListener by lazy { TerminateTicktockListener() }
    /**
     * Gets this room as its listener; registerReceiver and unregisterReceiver are paired in
     * registerListeners and unregisterListeners.
     */
    private val mPhoneMonitor by lazy { PhoneCallNetworkAndHeadSetStateMonitor(this) }

    private var mIsEnabled = true
    /**
     * Created on demand by getRoomTimer and released by destroyRoomTimer, which destroyServices
     * calls.
     */
    private var mRoomTimer: BgMusicPlayer? = null
    private var mIsStreamPaused = false
    private var mIsSessionActive = false
    private var mIsPlayerReady = false
    /**
     * Wall-clock millis when stay timing began; 0 means no timing is running, and every starter
     * checks or overwrites this value.
     */
    private var mStayPlayingRoomStartTime: Long = 0
    private var mLastRoomTag: String? = null
    /**
     * Set to 0 on enterRoom and onJoinSucceeded, so now minus 0 exceeds any window and the first
     * reload after entering is never throttled.
     */
    private var mLastReloadDetailTime: Long = 0
    /**
     * Captured in onAppGoToBackground and read in onAppGoToForeground to decide whether to resume
     * playback.
     */
    private var mResumeOnForeground = false

    /**
     * Drops null responses, responses with a non-zero result code, and responses for another room
     * id, so a stale query cannot change the current room's mode.
     */
    private var mQueryRoomModeCallback: RoomModeListener = RoomModeListener { rsp: CommonChatQueryRoomModeRsp? ->
        if (rsp != null && rsp.mResultCode == 0 && rsp.mRoomId == getRoomId()) {
            onQueryRoomModeRsp(rsp)
        }
    }

    open val micService: IXmMicService
        get() = LiveClientManager.getInstance().attachMicService()

    @Override
    override fun isMicWaiting() = false

    fun setEnabled(enabled: Boolean) {
        mIsEnabled = enabled
    }

    val isEnabled: Boolean
        get() = mIsEnabled

    @Override
    override fun isMicConnected(): Boolean = StreamStateManager.getInstance(BaseApplication.mAppInstance).isConnected()

    fun setStreamPaused(rtcStarted: Boolean) {
        mIsStreamPaused = rtcStarted
    }

    fun setSessionActive(active: Boolean) {
        mIsSessionActive = active
    }

    val isSessionActive: Boolean
        get() = mIsSessionActive

    fun setPlayerReady(ready: Boolean) {
        mIsPlayerReady = ready
    }

    /**
     * Cleared in destroyServices together with the session and stream-paused flags.
     */
    override fun isPlayerReady(): Boolean = mIsPlayerReady

    /** Whether the room's H5 entry dialog has been shown; the presenter sets it once the room entry is reported. */
    var isH5DialogShown = false
        private set

    fun onH5DialogShown(shown: Boolean) {
        isH5DialogShown = shown
    }

    /** Whether the room switched to its official live; the presenter sets it once the room entry is reported. */
    var isOfficialSwitched = false
        private set

    fun onOfficialSwitch(switched: Boolean) {
        isOfficialSwitched = switched
    }

    @Override
    override fun enterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int, coreIntent: RecommendInfo?) {
        super.enterRoom(bizType, roomId, liveId, enterType, coreIntent)
        // super runs first; the reset then lets the next detail reload through immediately.
        mLastReloadDetailTime = 0
    }

    @Override
    override fun onJoinSucceeded(roomId: Long, bizType: Int, config: JoinChatRoomConfig) {
        super.onJoinSucceeded(roomId, bizType, config)
        mLastReloadDetailTime = 0
    }

    /**
     * Called last in initManagers, so services registered here are still started by the onStart
     * loop in initRoomCoreManagers.
     */
    protected open fun onManagersInit() {}

    @Override
    override fun bindRoomCallback(callback: RoomAndNetworkListener?) {
        super.bindRoomCallback(callback)
        // If the detail is already loaded with status 9 when a callback binds, the stay timer is
        // restarted from now; unlike onRoomDetail, it does not check for 0 first.
        if (getRoomDetail() != null) {
            val detail = getRoomDetail()
            if (detail != null && detail.getStatus() == 9) {
                mStayPlayingRoomStartTime = System.currentTimeMillis()
            }
        }
    }

    @Override
    override fun initRoomCoreManagers() {
        super.initRoomCoreManagers()
        RoomCoreLogger.logDebug("" + this.javaClass.simpleName + " enter")
        // Order matters: services must be registered before the onStart loop, and listeners come
        // last so no event reaches a service that has not started.
        initManagers()
        for (d in getNamedServices().values) {
            d.onStart()
            RoomCoreLogger.logDebug("" + this.javaClass.simpleName + " manager " + d.javaClass.simpleName + " onStart")
        }
        registerListeners()
    }

    /**
     * Two conditions: the room mode must be 1, 4 or 10000, and the last reload must be outside the
     * random throttle window.
     */
    open val isReloadAllowed: Boolean
        get() = isLiveRoomType && !isReloadRoomDetailTooFast

    @Override
    override fun exitRoom() {
        // After super, teardown runs in order: stop every named service, unregister listeners,
        // stop the stream, optionally refresh the player, unregister the join listener, close the
        // IM connection for this room and dismiss the float ball.
        super.exitRoom()
        for (d in getNamedServices().values) {
            d.onStop()
        }
        this.unregisterListeners()
        RoomCoreLogger.logDebug("RoomCore exitRoom  getStreamManager()?.destroy stopPlayWhenExitRoom " + this.isStopPlayWhenExitRoom())
        // The same isStopPlayWhenExitRoom flag is passed to stopPlayStream and decides whether
        // refreshPlayer follows.
        this.getCurrentPlayerController()?.stopPlayStream(isStopPlayWhenExitRoom())
        RoomCoreLogger.logDebug("RoomCore exitRoom  getStreamManager()?.stopPlayStream() stopPlayWhenExitRoom " + this.isStopPlayWhenExitRoom())
        if (this.isStopPlayWhenExitRoom()) {
            this.getCurrentPlayerController()?.refreshPlayer()
        }
        RoomCoreLogger.logDebug("RoomCore exitRoom   mConnectionManager unregisterJoinChatStatusListener")
        order.unregisterJoinStatusListener(this)
        this.closeImConnection(this.getRoomId())
        FloatBallServiceManager.dismiss()
    }

    @Override
    override fun destroyServices() {
        super.destroyServices()
        // onRelease runs here only if the room never became ready.
        if (!this.isRoomReady()) {
            this.onRelease()
        }
        onEnterRoomFinished()
        // Releases the lazily created timer so a later getRoomTimer builds a fresh one.
        destroyRoomTimer()
        this.setSessionActive(false)
        this.setStreamPaused(false)
        this.setPlayerReady(false)
        mLastRoomTag = null
        // Runs after the flag resets; it only reports if a stay timer is still running.
        uploadRoomStayTrace()
    }

    /**
     * How long the live stream of this room has been playing, in milliseconds; 0 when it is not
     * playing.
     */
    fun getPlayDuration(): Long {
        // Example: start 1 000 ms, now 6 000 ms, so the duration is 5 000; any start value of 0 or
        // below gives 0.
        return if (mStayPlayingRoomStartTime <= 0) 0L else System.currentTimeMillis() - mStayPlayingRoomStartTime
    }

    fun getRoomTimer(): BgMusicPlayer {
        // Lazily creates a LiveBgMusicCore on first use and returns the same instance until
        // destroyRoomTimer clears it.
        var timer = mRoomTimer
        if (timer == null) {
            timer = LiveBgMusicCore()
            mRoomTimer = timer
        }
        return timer
    }

    fun destroyRoomTimer() {
        // Destroy runs before the reference is cleared, so the old instance is released before it
        // is dropped.
        mRoomTimer?.destroy()
        mRoomTimer = null
    }

    @Override
    override fun onInit() {
        super.onInit()
        // Adds the screen-brightness reporter to the service map under a fixed key after
        // super.onInit has built the base services.
        getServices()["screen_bright_report"] = ScreenBrightTimeReporter(this)
    }

    fun uploadRoomStayTrace() {
        // With no running timer there is nothing to report, so repeated calls only log.
        if (mStayPlayingRoomStartTime <= 0) {
            logToFile("uploadRoomStayTrace stayPlayingRoomStartTime == 0 , $this")
            return
        }
        // Integer division truncates to whole seconds: 125 400 ms becomes 125.
        val stayDuration = (System.currentTimeMillis() - mStayPlayingRoomStartTime) / 1000
        logToFile("uploadRoomStayTrace stayDuration $stayDuration $this")
        // Cleared before building the trace, so a later call, for example from destroyServices
        // after onRoomStatusEnd, returns early instead of reporting the same stay twice.
        mStayPlayingRoomStartTime = 0
        // Nullable detail and intent values are passed through as is; the other ids are
        // concatenated into strings.
        ZalviDorManager.TraceBuilder().setMetaId(59358).setServiceId("play").put("liveId", "" + getLiveId()).put("roomId", "" + getRoomId())
            .put("LiveBroadcastState", getRoomDetail()?.getStatus()?.toString()).put("liveRoomType", "" + getRoomMode()).put("anchorId", "" + getHostUid())
            .put("rec_track", getCoreIntent()?.getRecTrack()).put("rec_src", getCoreIntent()?.getRecSrc()).put("stayDuration", stayDuration.toString())
            .put("playSource", "" + getPlaySource()).createTrace()
    }

    @Override
    override fun onPlayStart2() {
        super.onPlayStart2()
    }

    @Override
    override fun onPlayPause2() {
        super.onPlayPause2()
    }

    @Override
    override fun onBufferingStart() {
        super.onBufferingStart()
    }

    @Override
    override fun onBufferingStop() {
        super.onBufferingStop()
    }

    @Override
    override fun onBufferingUpdate(a: Int, b: Int) {
        // The qualified super selects the PlayerEventListener implementation, because more than
        // one supertype declares this method.
        super<PlayerEventListener>.onBufferingUpdate(a, b)
    }

    @Override
    override fun onSoundPrepared() {
        super.onSoundPrepared()
    }

    @Override
    override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
        super.onTrackChanged(lastModel, curModel)
        // A switch from live to nothing leaves the stay timer running and reports nothing.
        if (LivePlayHelper.isLiveModel(lastModel) && curModel == null) {
            return
        }
        // Leaving live for non-live content ends the stay, so it is reported and the timer is
        // cleared.
        if (LivePlayHelper.isLiveModel(lastModel) && !LivePlayHelper.isLiveModel(curModel)) {
            logToFile("onSoundSwitch last is live ,current is not live stayPlayingRoomStartTime = $mStayPlayingRoomStartTime")
            uploadRoomStayTrace()
        }
        // Entering live starts the timer only if none is running and the room detail status is 9.
        if (!LivePlayHelper.isLiveModel(lastModel) && LivePlayHelper.isLiveModel(curModel)) {
            logToFile("onSoundSwitch last is not live ,current is live stayPlayingRoomStartTime = $mStayPlayingRoomStartTime")
            if (mStayPlayingRoomStartTime == 0L && getRoomDetail() != null) {
                val detail = getRoomDetail()
                if (detail != null && detail.getStatus() == 9) {
                    mStayPlayingRoomStartTime = System.currentTimeMillis()
                }
            }
        }
    }

    @Override
    override fun onPlayCompleted() {
        super<PlayerEventListener>.onPlayCompleted()
    }

    @Override
    override fun onPlayError(exception: XmPlayerException?): Boolean {
        return super.onPlayError(exception)
    }

    @Override
    override fun onProgressChanged(currPos: Int, duration: Int) {
        super.onProgressChanged(currPos, duration)
    }

    @Override
    override fun onPhoneCallStateChanged(isCalling: Boolean) {
        // Callbacks are notified only when some exist, and always on the main thread.
        if (!hasActiveCallbacks()) {
            return
        }
        TaskScheduler.postMain {
            for (listener in getRoomCallbacks()) {
                listener.onCallStateChanged(isCalling)
            }
        }
    }

    @Override
    override fun onHeadsetStateChanged(isHeadsetOn: Boolean) {}

    @Override
    override fun onPlayerReleased() {
        super.onPlayerReleased()
    }

    @Override
    override fun setRoomCallback(callback: ResultCallback?) {
        super.setRoomCallback(callback)
        mIsStreamPaused = false
    }

    @Override
    override fun onRelease() {
        super.onRelease()
        mIsStreamPaused = false
    }

    /**
     * Leaves the mic (or the mic queue) and answers through the callback. The base room has no
     * mic of its own: room types with one (AudienceRoomCore) leave it after calling this.
     */
    open fun requestLeaveMic(callback: ResultCallback?) {
    }

    @Override
    override fun onLogin(model: LoginInfoModelNew?) {
        logToFile("onLogin")
        // The enter-room request flag is cleared before any service hears about the login.
        setEnterRoomRequestCall(false)
        // Only services that implement RoomCoreService are notified; other entries in the map are
        // skipped.
        for (dService in getServices().values) {
            if (dService is RoomCoreService) {
                dService.onLogin(model)
            }
        }
        RoomConfigManager.reset()
        // If any callback is still active the room stays up; otherwise goToDie runs with
        // stopPlayStream false.
        if (hasActiveCallbacks()) {
            return
        }
        goToDie(false)
    }

    @Override
    override fun onAccountSwitch(olderUser: LoginInfoModelNew?) {
        logToFile("onLogout")
        // Mirrors onLogin, but it calls onLogout on each RoomCoreService with the old user and
        // does not reset RoomConfigManager.
        setEnterRoomRequestCall(false)
        for (dService in getServices().values) {
            if (dService is RoomCoreService) {
                dService.onLogout(olderUser)
            }
        }
        if (hasActiveCallbacks()) {
            return
        }
        // Unlike onLogin, this path asks the IM callbacks to stop the stream.
        goToDie(true)
    }

    @Override
    override fun onRoomDetail(result: BaseRoomDetail?) {
        super.onRoomDetail(result)
        if (getRoomDetail() != null) {
            val detail = getRoomDetail()
            // Starts the timer only if none is running, so repeated detail loads keep the first
            // start time.
            if (detail != null && detail.getStatus() == 9 && mStayPlayingRoomStartTime == 0L) {
                mStayPlayingRoomStartTime = System.currentTimeMillis()
            }
        }
    }

    private val isReloadRoomDetailTooFast: Boolean
        get() {
            // Each read draws a new random window. Example: 20 000 ms since the last reload gives
            // false with a 17 000 window and true with a 25 000 window.
            val reloadDetailTime = randomReloadDetailTime
            Logger.d("BaseVirtualRoom", "isReloadRoomDetailTooFast: getRandomReloadDetailTime $reloadDetailTime")
            if (System.currentTimeMillis() - mLastReloadDetailTime < reloadDetailTime) {
                return true
            }
            return false
        }

    private val randomReloadDetailTime: Long
        get() = (mRandom.nextInt(15000) + 15000).toLong()

    private val isLiveRoomType: Boolean
        get() = getRoomMode() == 1 ||
                getRoomMode() == 4 ||
                getRoomMode() == 10000

    @Override
    override fun onNetworkChanged(hasNet: Boolean, isWifi: Boolean) {
        // Holds the result of isNotNeedToJoin for this room, and this result chooses the first
        // reconnect branch.
        val chatRoomConnection = getImJoinService().isNotNeedToJoin(getRoomId())
        // Only when the network is up: if no join is needed, a throttled detail reload runs.
        // Otherwise, if a reload is allowed, the IM connection is closed, the detail is reloaded
        // and the time is stamped. If neither holds, the IM connection is closed and rejoined.
        if (hasNet) {
            if (chatRoomConnection) {
                reloadRoomDetail()
            } else if (isReloadAllowed) {
                closeImConnection(getRoomId())
                getDetailService().loadData()
                mLastReloadDetailTime = System.currentTimeMillis()
            } else {
                closeImConnection(getRoomId())
                joinImConnection()
            }
        }
        // The reconnect work above runs regardless; toasts and callback forwarding happen only
        // when callbacks are active.
        if (!hasActiveCallbacks()) {
            return
        }
        if (hasNet) {
            if (isWifi) {
                val message = getAppString(R.string.live_network_type_wifi_hint)
                if (message != null) {
                    ToastUtil.showToast(message)
                }
            } else {
                // The mobile-network hint is shown only when this check returns true; the Wi-Fi
                // hint is shown on every Wi-Fi change.
                if (NetworkUtils2.isCellularDataRestricted(true, 0)) {
                    val message = getAppString(R.string.live_network_type_mobile_hint)
                    if (message != null) {
                        ToastUtil.showToast(message)
                    }
                }
            }
        }

        // Forwarded on the main thread, including when hasNet is false.
        TaskScheduler.postMain {
            for (listener in getRoomCallbacks()) {
                listener.onNetworkChanged(hasNet, isWifi)
            }
        }
    }

    private fun reloadRoomDetail() {
        // The time is stamped only when a load actually happens, so skipped calls do not extend
        // the window.
        if (!isReloadRoomDetailTooFast) {
            getDetailService().loadData()
            Logger.d("BaseVirtualRoom", "onNetWorkChange: 重新拉取房间详情")
            mLastReloadDetailTime = System.currentTimeMillis()
        }
    }

    protected fun onRoomIdle() {}

    protected open fun onRoomStartMessage() {
        logToFile("onReceiveRoomStartMessage")
        // Keeps an existing start time, so a repeated start message does not reset the stay.
        if (mStayPlayingRoomStartTime == 0L) {
            mStayPlayingRoomStartTime = System.currentTimeMillis()
        }
    }

    protected open fun onRoomStatusEnd() {
        logToFile("onReceiveRoomStatusEndMessage")
        // The stay is reported before the active-callback check, so it is uploaded even when the
        // room is kept alive.
        uploadRoomStayTrace()
        if (hasActiveCallbacks()) {
            return
        }
        // The running countdown is stopped before goToDie; the player is restored only when
        // isKeepAlive() is false.
        if (GardeNiaManager.isRunning) {
            GardeNiaManager.stopTerminate()
        }
        goToDie(true, !isKeepAlive())
    }

    @Override
    override fun onRoomStatusChanged(obj: CommonChatRoomStatusChangeMessage?) {
        super.onRoomStatusChanged(obj)
        if (obj != null) {
            // Status 1 ends the room and 9 starts it; any other status, or a null message, only
            // reaches super.
            if (obj.status == 1) {
                onRoomStatusEnd()
            } else if (obj.status == 9) {
                onRoomStartMessage()
            }
        }
    }

    @Override
    override fun onAppGoToForeground(activity: Activity?) {
        // Enables auto refresh first, then resumes playback only if it was playing with keep-alive
        // when the app went to the background and is not already playing.
        setAutoRefresh(true)
        if (mResumeOnForeground) {
            if (!LiveMediaPlayerManager.instance.isPlaying()) {
                LiveMediaPlayerManager.instance.resumePlay()
            }
        }
        for (dService in getServices().values) {
            if (dService is AppStateListener) {
                dService.onAppGoToForeground(activity)
            }
        }
    }

    @Override
    override fun onAppGoToBackground(activity: Activity?) {
        setAutoRefresh(false)
        // Records whether to resume later; it is false unless playback is running and keep-alive
        // is set.
        mResumeOnForeground = LiveMediaPlayerManager.instance.isPlaying() && isKeepAlive()
        for (dService in getServices().values) {
            if (dService is AppStateListener) {
                dService.onAppGoToBackground(activity)
            }
        }
    }

    /**
     * 长链接状态变化
     */
    @Override
    override fun onChatRoomStatusChanged(chatId: Long, roomId: Long, connectStatus: Int, msg: String) {
        // Acts only on connectStatus 5 and only when no callback is active.
        RoomCoreLogger.logBanner("" + this.javaClass.simpleName + " 长链接状态变化 connectStatus " + connectStatus)
        if (hasActiveCallbacks()) {
            RoomCoreLogger.logBanner("" + this.javaClass.simpleName + " 长链接状态变化 ,但是有其他人处理，RoomCore 不处理 ")
            return
        }
        if (connectStatus != 5) {
            return
        }
        // Unregistering is posted to the main thread, the chat room is left at once, and the
        // player refresh, stream-state reset, idle hook and goToDie then run on the main thread.
        TaskScheduler.postMain { order.unregisterJoinStatusListener(this) }
        LiveClientManager.getInstance().leaveChatRoom2()
        TaskScheduler.runOnMain {
            getCurrentPlayerController()?.refreshPlayer()
            StreamStateManager.reset()
            onRoomIdle()
            goToDie(true)
        }
    }

    /**
     * restorPlayer defaults to true; each IM callback receives this room and both flags and
     * decides how to stop playback.
     */
    protected fun goToDie(stopPlayStream: Boolean, restorPlayer: Boolean = true) {
        logToFile("roomGoToDie ")
        for (renveRa in getImCallbacks()) {
            renveRa.onStopPlayback(this, stopPlayStream, restorPlayer)
        }
    }

    /**
     * Inner class, so onTick can read hasActiveCallbacks and call goToDie on this room.
     */
    inner class TerminateTicktockListener : GardeNiaManager.TerminateListener {
        override fun onTick(leftSeconds: Int) {
            Logger.i("GardeNiaManager", "onTicktock($leftSeconds) playFull(${LivePlaybackSettings.isFullLive})")
            // Acts only when the countdown has reached zero or below, no callback is active and
            // full-live play is off; it stops the countdown so the room is torn down once.
            if (!hasActiveCallbacks() && (leftSeconds <= 0) && !GardeNiaManager.isPlayFullLive) {
                GardeNiaManager.stopTerminate()
                goToDie(true, true)
            }
        }

        /**
         * Only onTick acts; the terminate signal itself is ignored.
         */
        override fun onTerminate() {}
    }

    protected open fun registerListeners() {
        // Mirrors unregisterListeners. The GardeNiaManager listener is added only when replay is
        // not allowed, so isReplayAllowed must return the same value at register and unregister
        // time.
        getImSession().addRoomModeListener(mQueryRoomModeCallback)
        UserInfoManageProxy.getInstance().addInfoListener(this)
        mPhoneMonitor.registerReceiver()
        MainApplication.getInstance().addAppStatusListener(this)
        if (!isReplayAllowed()) {
            GardeNiaManager.addListener(mTerminateListener)
        }
    }

    protected open fun unregisterListeners() {
        getImSession().removeRoomModeListener(mQueryRoomModeCallback)
        order.unregisterJoinStatusListener(this)
        UserInfoManageProxy.getInstance().removeInfoListener(this)
        mPhoneMonitor.unregisterReceiver()
        MainApplication.getInstance().removeAppStatusListener(this)
        if (!isReplayAllowed()) {
            GardeNiaManager.removeListener(mTerminateListener)
        }
    }

    /**
     * Returns null when no application context is available; callers then skip the toast.
     */
    private fun getAppString(@StringRes stringResId: Int): String? {
        val myApplicationContext = BaseApplication.getMyApplicationContext()
        return myApplicationContext?.getString(stringResId)
    }

    private fun initManagers() {
        RoomCoreLogger.logDebug("" + this.javaClass.simpleName + " initManagersInternal")
        // The join-status listener is registered here; exitRoom and unregisterListeners both
        // unregister it.
        order.registerJoinStatusListener(this)
        order.setLoginUrl(LiveUrls.liveLoginUrl(), LiveUrls.liveTestLoginUrl())
        // Test mode is set when the environment value equals 4.
        order.setTestEnvironment(AppEnvironment.getEnvironment() == 4)
        registerManager("MessageDispatcherManager", getImSession())
        RoomCoreLogger.logDebug("" + this.javaClass.simpleName + " 创建 RmMessageManagerImpl")
        // RmMessageManager is registered only when getRoomService returns non-null.
        getRoomService()?.let { registerManager("RmMessageManager", it) }
        onManagersInit()
    }

    fun registerManager(name: String, manager: PlayerCallback?) {
        // An empty name or a null manager throws in debug mode and is silently ignored otherwise;
        // a repeated name replaces the earlier manager in the map.
        if (TextUtils.isEmpty(name) || manager == null) {
            if (SchemeConfig.debugMode) throw IllegalArgumentException("Failed requirement.")
            return
        }
        getNamedServices()[name] = manager
    }

    override fun toString(): String {
        // Puts the stay timer start first, so log lines that include this room show whether timing
        // is running.
        return "stayPlayingRoomStartTime ${mStayPlayingRoomStartTime},${super.toString()}"
    }
}
