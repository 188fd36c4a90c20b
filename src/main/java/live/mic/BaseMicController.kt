/*
 * Tracks the current user's mic seat in a live room and drives stream publishing from it. Two
 * server replies feed it: online-user lists go through handleOnlineUserRsp, which rebuilds the
 * preside, guest and online seats, and user-status replies go through handleUserStatusRsp, which
 * stores the status and either publishes or stops everything. Publishing runs in this order:
 * reqJoinAndPublish, then requestJoinRoom, then publishStream, then the record-permission request,
 * then startPublishStream. The result comes back in onPublishResult, which starts the status poll
 * and, on the preside seat, the heartbeat. Both of those are self-reposting runnables on
 * TaskScheduler's background queue, and destroyServices cancels them and clears all the shared
 * seat and status state.
 */
package live.mic

import android.util.ArrayMap
import app.async.TaskScheduler
import chatroom.ChatRoomConnectionManager
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction
import com.obratec.ting.android.host.util.common.CommonUtils
import com.obratec.ting.android.live.common.lib.utils.GiftRedPointHelper
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.monitor.PhoneCallNetworkAndHeadSetStateMonitor
import com.obratec.ting.android.live.host.manager.minimize.mode.CommonJoinRsp
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatInfo
import com.obratec.ting.android.live.host.manager.minimize.mode.SeatUserInfo
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntOnlineUserRsp
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntUserStatusSynRsp
import app.config3.SchemeConfig
import app.live.base.OnlineUserListener
import app.live.base.StateListener
import app.log2.EntLogger
import app.log2.LogSink
import login.UserInfoManager
import stream.StreamStateManager
import app.nordador.ToastHelper
import ralteria.RalteRiaCallService
import publish.PublishController
import live.service.LiveServiceUtil
import app.mediapath.SoundWaveExecutor
import live.stream.LiveStreamController
import app.stats2.ToastUtil

/**
 * 麦位控制基类：同步当前用户麦位状态、推流以及主持人心跳
 */
abstract class BaseMicController : BaseVirtualRoom(), LiveStreamController.StreamStatusListener {
    /**
     * 主持位
     */
    private var mPresideSeat: SeatInfo? = null

    /**
     * 嘉宾位
     */
    private var mGuestSeat: SeatInfo? = null

    /**
     * 上一次被拒时间
     */
    private var mLastRejectTime: Long = 0

    /**
     * 上一次主持id发送 ttl 的时间
     */
    private var mLastPresideTTLTime: Long = 0

    /**
     * Last accepted status reply, or null when there is none. The checks below read mUserStatus 2
     * as connected and 1 as waiting.
     */
    private var mUserStatusRsp: CommonEntUserStatusSynRsp? = null

    /**
     * Used by requestMyMicStatus, whose callback hands the reply straight to handleUserStatusRsp
     * without the UserStatusCallback wrapper.
     */
    abstract fun fetchMyMicStatus(callback: ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?>)

    /**
     * 麦位状态查询接口
     *
     * @param callBack
     */
    protected abstract fun fetchUserStatusRaw(callBack: ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?>?)

    /**
     * 最近一次收到的在线用户列表
     */
    private var mOnlineUserRsp: CommonEntOnlineUserRsp? = null

    /**
     * 是否正在请求 join
     */
    private var mJoining: Boolean = false

    /**
     * A publishing player controller counts as connected even when the stored status is null or
     * not 2, so the answer follows the real stream as well as the server status.
     */
    public override fun isMicConnected(): Boolean {
        var connected =
            (mUserStatusRsp != null && mUserStatusRsp!!.mUserStatus == 2)
        val streamController = getCurrentPlayerController()
        if (streamController != null && streamController.isPublishing) {
            connected = true
        }
        return connected
    }

    /**
     * Unlike isMicConnected, this reads only the stored status and ignores the stream.
     */
    public override fun isMicWaiting(): Boolean {
        return mUserStatusRsp != null && mUserStatusRsp!!.mUserStatus == 1
    }

    /**
     * 我的麦位
     */
    private var mySeatInfo: SeatInfo? = null
    /**
     * Set while the status poll chain is scheduled, so startSyncUserStatus does not start a second
     * chain. It is cleared only by stopSyncUserStatus.
     */
    private var mIsSyncingUserStatus = false

    @Override
    override fun exitRoom() {
        // The publish callback is removed after the base exit, so onPublishResult no longer
        // reaches this controller once the room is left.
        super.exitRoom()
        LiveServiceUtil.endLiveNotification()
        val streamController = getCurrentPlayerController()
        streamController?.removePublishCallback(this)
    }

    /**
     * Joins the mic-on uids with commas, for example [12, 34] gives "12,34". It gives an empty
     * string when there is no reply or no list.
     */
    override fun getExtraInfo(): String {
        return if (mOnlineUserRsp != null && mOnlineUserRsp!!.micOnUserUidList != null) mOnlineUserRsp!!
            .micOnUserUidList!!.joinToString(",")
        else ""

    }

    /**
     * Cancels both repeating tasks and resets every seat and status field. It also clears
     * mJoining, so a join left open by the torn-down session cannot block reqJoinAndPublish later.
     */
    override fun destroyServices() {
        super.destroyServices()
        stopSendPresideTTL()
        stopSyncUserStatus()
        mUserStatusRsp = null
        mOnlineUserRsp = null
        mPresideSeat = null
        mGuestSeat = null
        mOnlineSeatMap.clear()
        mySeatInfo = null
        mJoining = false
    }

    /**
     * Exposes the listeners for registration elsewhere. Both funnel pushed data into the same
     * handlers that the fetch callbacks use.
     */
    fun getUserStatusListener(): StateListener {
        return mUserStatusListener
    }

    fun getOnlineUserListener(): OnlineUserListener {
        return mOnLineUserListener
    }

    private val mUserStatusListener: StateListener = StateListener { userStatusRsp ->
        handleUserStatusRsp(userStatusRsp)
    }
    private val mOnLineUserListener: OnlineUserListener = OnlineUserListener { onlineUserRsp ->
        handleOnlineUserRsp(onlineUserRsp)
    }

    /**
     * 我的麦位
     */
    fun getMySeatInfo(): SeatInfo? {
        // Checks in order the preside seat, the guest seat, the seat built from the status reply
        // and then the online map. A uid of 0 or below means no user, so the result is null.
        val uid = UserInfoManager.getUid2()
        if (uid <= 0) {
            return null
        }
        if (mPresideSeat != null && mPresideSeat!!.seatUserId == uid) {
            return mPresideSeat
        }
        if (mGuestSeat != null && mGuestSeat!!.seatUserId == uid) {
            return mGuestSeat
        }
        if (mySeatInfo != null && mySeatInfo!!.seatUserId == uid) {
            return mySeatInfo
        }
        val seatInfo = mOnlineSeatMap[uid]
        return seatInfo
    }

    /**
     * Keyed by uid. It is replaced wholesale with each online list, so the entries come from the
     * newest list only.
     */
    private var mOnlineSeatMap: ArrayMap<Long, SeatInfo> = ArrayMap()
    /**
     * Last calling state seen, so onCallingChanged reacts only to real changes.
     */
    private var mCalling = false // 是否在通话中
    /**
     * Filled by createPlayerController from the controller's roomController and null until then.
     */
    private var mStreamManager: PublishController<*>? = null
    fun getStreamManager2(): PublishController<*>? {
        return mStreamManager
    }

    /**
     * Stays -1 until the first non-null status reply sets it.
     */
    private var mUserType = -1
    fun getUserType(): Int {
        return mUserType
    }

    /**
     * 尝试重新拉取麦位信息
     *
     */
    protected open fun requestMyMicStatus() {
        // One-off fetch. On error it only logs, so the stored status and seats stay as they were.
        logToFile(" getMyMicStatus")
        fetchMyMicStatus(object : ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?> {
            public override fun onSuccess(commonUgcUserStatusSynRsp: CommonEntUserStatusSynRsp?) {
                logToFile(" getMyMicStatus 成功 " + Thread.currentThread().name)
                handleUserStatusRsp(
                    commonUgcUserStatusSynRsp)
            }

            public override fun onError(code: Int, message: String) {
                logToFile(" getMyMicStatus 失败 " + code + message)
            }
        })
    }

    /**
     * The notification and headset steps run whether or not publishing succeeded.
     */
    override fun onPublishResult(success: Boolean, errorCode: Int) {
        logToFile("推流成功？" + success + ", " + errorCode + ", streamUserType")
        LiveCommonUtils2.LiveLog.logInfo("st-publish s4: onStartResult success:" + success)
        val context = BaseApplication.getMyApplicationContext()
        if (context != null) {
            LiveServiceUtil.showConnectingNotification()
            val headSetState: Boolean = PhoneCallNetworkAndHeadSetStateMonitor
                .isHeadsetConnected(context)
            val isHeadSetOpen: Boolean = StreamStateManager.getInstance(context)
                .isEnabled()
            if (headSetState && isHeadSetOpen) {
                StreamStateManager.getInstance(context).setEnabled(true)
            }
        }
        // Success marks the player ready and starts the per-minute status poll. Failure clears the
        // ready flag so that publishStream, which returns early while ready, can try again.
        if (success) {
            EntLogger.logWithModuleFlag(
                "流量激增排查", "Client onStartResult() succeed -> reqSyncUserStatusPerMinute()")
            setPlayerReady(true)
            startSyncUserStatus()
            LiveCommonUtils2.sendFocusRequestState(false)
        } else {
            setPlayerReady(false)
        }
        // Only the preside seat sends the heartbeat, so guests and online users who publish never
        // start it.
        if (success && isOnPresideSeat()) {
            startPresideTTL()
        }
    }

    /**
     * 处理在线用户列表：更新麦位、同步状态与主持人心跳
     */
    protected open fun handleOnlineUserRsp(onlineUserRsp: CommonEntOnlineUserRsp?) {
        // While the room core is exiting, lists are ignored so that no timers restart during
        // teardown.
        if (isRoomCoreExiting()) {
            logToFile(" onOnlineUserNotifyMessageReceived isRoomCoreExiting " + isRoomCoreExiting())
            return
        }
        mOnlineUserRsp = onlineUserRsp
        // Each list rebuilds the seats from scratch. Only the first converted guest becomes
        // mGuestSeat, and an empty guest list clears it.
        mPresideSeat = SeatInfo.convertPreside(onlineUserRsp?.mPreside)
        val guests: List<SeatInfo?> = SeatInfo.convertSeatInfoList(onlineUserRsp?.mGuestList)
        if (!CommonUtils.isCollectionEmpty(guests)) {
            mGuestSeat = guests.get(0)
        } else {
            mGuestSeat = null
        }
        val waitingList: ArrayMap<Long, SeatInfo> = SeatInfo
            .convertSeatInfoMap(onlineUserRsp?.mOnlineUserList)
        mOnlineSeatMap = waitingList
        logToFile("onOnlineUserNotifyMessageReceived " + onlineUserRsp)

        // 我是否在在线用户列表
        var isOnline = false
        // 当前人是否在主持
        var idPreside = false
        // Collects the online, guest and preside uids in that order, skipping uids of 0 or below
        // and keeping duplicates. For example, online [5, 0, 7], guests [9] and preside 3 give [5,
        // 7, 9, 3].
        val uids = ArrayList<Long>()
        val currentUid = UserInfoManager.getUid2()
        if (onlineUserRsp != null) {
            if (!CommonUtils.isCollectionEmpty(onlineUserRsp.mOnlineUserList)) {
                for (user in onlineUserRsp.mOnlineUserList) {
                    if (user.mUid > 0) {
                        uids.add(user.mUid)
                        if (user.mUid == currentUid) {
                            isOnline = true
                        }
                    }
                }
            }
            if (!CommonUtils.isCollectionEmpty(onlineUserRsp.mGuestList)) {
                for (user in onlineUserRsp.mGuestList) {
                    if (user.mUid > 0) {
                        uids.add(user.mUid)
                        if (!isOnline && user.mUid == currentUid) {
                            isOnline = true
                        }
                    }
                }
            }
            if (onlineUserRsp.mPreside != null && onlineUserRsp.mPreside.mUid > 0) {
                uids.add(onlineUserRsp.mPreside.mUid)
                if (onlineUserRsp.mPreside.mUid == currentUid) {
                    idPreside = true
                    isOnline = true
                }
            }
        }
        StreamStateManager.getInstance(BaseApplication.mAppInstance)
            .updateUserIds(uids)
        logDebug("onOnlineUserNotifyMessageReceived isOnline = " + isOnline)
        // A listed user is polled every minute. An unlisted user stops the poll but gets one fresh
        // status fetch, so a status change from being dropped is still picked up.
        if (isOnline) {
            startSyncUserStatus()
        } else {
            stopSyncUserStatus() // 不在在线列表状态
            requestMyMicStatus() // 去更新下用户状态。
        }
        // The heartbeat follows the preside flag of each list, so losing the preside seat in a
        // later list stops it.
        if (idPreside) {
            // 发送主持人 TTL 信息
            startPresideTTL()
        } else {
            stopSendPresideTTL()
        }
    }

    @Override
    override fun onMixStreamUpdate(success: Boolean, statusCode: Int) {
    }

    protected open fun handleUserStatusRsp(userStatusSynRsp: CommonEntUserStatusSynRsp?) {
        logDebug(" onReceivedUserMicStatusMessage " + userStatusSynRsp)
        if (isRoomCoreExiting()) {
            logInfo(" onReceivedUserMicStatusMessage isRoomCoreExiting " + isRoomCoreExiting())
            return
        }
        // Repeated replies are filtered with equals. When the stored status is null, a null reply
        // still passes and resets the stream pause and the seat.
        if (mUserStatusRsp != null && mUserStatusRsp == userStatusSynRsp) {
            logDebug("过滤掉相同的userStatusSynRsp")
            return
        }
        mUserStatusRsp = userStatusSynRsp


        // 设置 streamManager 设置暂停推流状态
        // 1. 不在在诶麦中。userStatusSynRsp == null
        // 2. 麦中的状态，userStatus == 1 等麦，暂停推流。
        val isPaused = (userStatusSynRsp != null
                && userStatusSynRsp.mUserStatus == 1)
        setStreamPaused(isPaused)
        // A null reply drops the seat and returns before the publish and stop branch, so streams
        // and timers are left as they were.
        if (userStatusSynRsp == null) {
            // 无用户状态，断开麦位
            mySeatInfo = null
            return
        }
        mUserType = userStatusSynRsp.mUserType
        // One SeatInfo is built lazily and reused across replies. Each reply updates only the mic
        // number and the user type.
        if (mySeatInfo == null) {
            mySeatInfo = SeatInfo()
        }
        if (mySeatInfo != null && mySeatInfo!!.mSeatUser == null) {
            mySeatInfo!!.mSeatUser = SeatUserInfo()
        }
        //mySeatInfo != null不可能为空
        if (mySeatInfo != null) {
            mySeatInfo!!.mSeatNo = userStatusSynRsp.mMicNo
        }
        if (mySeatInfo != null && mySeatInfo!!.mSeatUser != null) {
            mySeatInfo!!.mSeatUser!!.mUserType = userStatusSynRsp.mUserType
        }
        logToFile("onCurrentUserMicStatusSyncMessageReceived userStatus = " + userStatusSynRsp.mUserStatus)
        // Status 2 publishes if not already publishing and applies the mute type. Every other
        // status stops publish and play, ends the notification, clears the ready flag and stops
        // both timers.
        if (userStatusSynRsp.mUserStatus == 2) {
            publishIfNotStarted(userStatusSynRsp.mUserType)
            updateUserMicState(userStatusSynRsp.mMuteType)
        } else {
            // 直接停止所有推流
            val streamController = getCurrentPlayerController()
            streamController?.stopPublishAndPlay()
            LiveServiceUtil.endLiveNotification()
            setPlayerReady(false)
            stopSyncUserStatus()
            stopSendPresideTTL()
        }
    }

    /**
     * 还未推流时，请求 join 并推流
     */
    open fun publishIfNotStarted(streamUserType: Int) {
        // When isMinimized() is true it returns at once, so nothing here joins or publishes.
        if (isMinimized()) {
            logToFile("publishIfNotStart 但是现在是非最小化状态，由外部处理推流")
            return
        }
        val streamController = getCurrentPlayerController()
        // With no controller, notPublishYet is false, so no join is requested.
        val notPublishYet = streamController != null && !streamController.isPublishing
        logToFile("st-publish s1: publishIfNotStart, notPublishYet ? " + notPublishYet
                + ", userType: " + streamUserType)
        if (notPublishYet) {
            reqJoinAndPublish(streamUserType)
        }
    }

    @Override
    override fun onSdkInitSuccess() {}

    open fun publishStream(streamUserType: Int, streamSdkInfo: CommonStreamSdkInfo?) {
        logToFile("publishStream isPublishing " + isPlayerReady())
        // The ready flag doubles as a publishing-in-progress guard. It is set before the
        // permission request, so calls made while the dialog is open return here.
        if (isPlayerReady()) {
            logToFile("publishStream 已经在推流，不在推流")
            // 已经在推流
            return
        }

        setPlayerReady(true)
        GiftRedPointHelper.requestPermission(object : IMainFunctionAction.PermissionCallback {
            public override fun onGranted() {
                val streamController = getCurrentPlayerController()
                // With no controller after permission is granted, the ready flag is cleared so a
                // later call can retry.
                if (streamController == null) {
                    logToFile("publishStream havedPermissionOrUseAgree streamManager null")
                    setPlayerReady(false)
                    return
                }
                streamController.refreshPlayer()
                // The biz id of the SDK info is overwritten with the room mode before publishing.
                streamSdkInfo?.mBizId = getRoomMode()
                logToFile("havedPermissionOrUseAgree streamManager publishStream "
                        + streamSdkInfo + " ")
                streamController.startPublishStream(streamSdkInfo,
                    this@BaseMicController)
            }

            public override fun onDenied(noRejectPermiss: Map<String, Int?>) {
                setPlayerReady(false)
                // This timestamp makes reqJoinAndPublish skip joins for the next 3000 ms.
                mLastRejectTime = System.currentTimeMillis()
                onPermissionDenied()
            }
        })
    }

    /**
     * The record permission was refused, so nothing is published; subclasses tell the user.
     */
    protected open fun onPermissionDenied() {
    }

    /**
     * Leaves the stream room (kicked out): stops the streams, and with isLeave the play stream too.
     */
    open fun leaveRoom(isLeave: Boolean) {
        // Passes isLeave straight to the controller, and does nothing when there is no controller.
        getCurrentPlayerController()?.stopPlayStream(isLeave)
    }

    @Override
    override fun onCaptureSoundLevel(soundLevel: Int) {
        // Without a seat for the current user, no sound level is sent.
        val seatInfo = getMySeatInfo()
        if (seatInfo == null) {
            return
        }
        // The user type is picked in this order: preside 2, online list 0, guest 1, otherwise -1.
        // A user found both online and on the guest seat therefore reports 0.
        var userType = -1
        if (isOnPresideSeat()) {
            userType = 2
        } else if (isOnOnlineList()) {
            userType = 0
        } else if (isOnGuestSeat()) {
            userType = 1
        }
        // The timestamp is updated on every call, so a line is logged only after a gap of more
        // than 2000 ms between two calls. At a steady 100 ms capture rate, nothing is logged after
        // the first quiet spell.
        if (System.currentTimeMillis() - mLastLogSoundLevelTime > 2000) {
            logDebug("sendCurrentMicUserSoundLevelSeiAsync level = " + soundLevel
                    + " userType = " + userType + " micNo = " + seatInfo.mSeatNo)
        }
        mLastLogSoundLevelTime = System.currentTimeMillis()
        val finalUserType: Int = userType
        // Values are copied into finals and the SEI work is posted to a background executor, away
        // from the capture callback.
        SoundWaveExecutor.postToBackground(Runnable({
            onSoundLevelSei(soundLevel,
                finalUserType, seatInfo.mSeatNo)
        }))
    }

    /**
     * Hook for subclasses to send the sound level. The base does nothing with it.
     */
    open fun onSoundLevelSei(soundLevel: Int, userType: Int, micNumber: Int) {
    }

    @Override
    override fun onDisconnect() {
    }

    @Override
    override fun onReconnect() {
    }

    @Override
    override fun onKickOut() {
        logToFile("onKickOut ")
        // On a kick-out while not minimized, the room is left with isLeave true, which also stops
        // play.
        if (!isMinimized()) {
            leaveRoom(true)
        }
    }

    private var mLastLogSoundLevelTime: Long = System.currentTimeMillis()

    /**
     * 是否在在线用户列表
     */
    open fun isOnOnlineList(): Boolean {
        if (!UserInfoManager.isLoggedIn()) {
            return false
        }
        // Membership is judged only by the uid key in the last online list.
        val userInfo = mOnlineSeatMap!![UserInfoManager.getUid2().toLong()]
        return userInfo != null
    }

    /**
     * 是否在嘉宾位
     */
    open fun isOnGuestSeat(): Boolean {
        // Compares against the single guest seat kept from the first entry of the guest list.
        if (mGuestSeat != null && UserInfoManager.isLoggedIn()) {
            return mGuestSeat!!.seatUserId == UserInfoManager.getUid2()
        }
        return false
    }

    /**
     * 是否在主持位
     */
    open fun isOnPresideSeat(): Boolean {
        if (mPresideSeat != null && UserInfoManager.isLoggedIn()) {
            return mPresideSeat!!.seatUserId == UserInfoManager.getUid2()
        }
        return false
    }

    /**
     * 当前用户是否是主持人
     */
    open fun isPresideUser(): Boolean {
        return isOnPresideSeat()
    }

    /**
     * A mute type of 0 enables the mic and any other value disables it.
     */
    private fun updateUserMicState(muteType: Int) {
        logToFile("updateUserMicState: " + (muteType == 0) + ", "
                + muteType)
        val streamController = getCurrentPlayerController()
        streamController?.enableMic(muteType == 0)
    }

    private var mLastLogSeiTime: Long = System.currentTimeMillis()
    /**
     * Only runs in debug mode, with the same gap-based throttling as the sound-level log.
     */
    private fun logSeiReceived(msg: String) {
        if (!SchemeConfig.debugMode) {
            return
        }
        if (System.currentTimeMillis() - mLastLogSeiTime > 2000) {
            logDebug("onSeiReceive " + msg)
        }
        mLastLogSeiTime = System.currentTimeMillis()
    }

    @Override
    override fun onCallingChanged(isCalling: Boolean) {
        // The parent handler runs first. After that, only a change of state acts here.
        super.onCallingChanged(isCalling)
        if (mCalling != isCalling) {
            mCalling = isCalling
            // When a call starts, the player is refreshed. When a call ends, play restarts only if
            // the user is not on the mic, because a connected user's stream is handled by the
            // publish path.
            if (isCalling) {
                val streamController = getCurrentPlayerController()
                streamController?.refreshPlayer()
            } else if (!isMicConnected()) {
                val streamController = getCurrentPlayerController()
                streamController?.startPlayStream()
            }
        }
    }

    /**
     * Each run fetches the status and reposts itself after SYNC_USER_STATUS_DELAY. The chain ends
     * only when stopSyncUserStatus removes it.
     */
    private val mCurrentSyncStatusRunnable: Runnable = object : Runnable {
        public override fun run() {
            requestMyMicStatus()
            mIsSyncingUserStatus = true
            // 后台检测同步用户状态
            TaskScheduler.postBackgroundDelayed(this, SYNC_USER_STATUS_DELAY)
        }
    }

    /**
     * 开始定时同步当前用户麦位状态
     */
    protected open fun startSyncUserStatus() {
        logToFile("startSyncUserStatus")
        // The return inside run exits startSyncUserStatus itself, because run is inline.
        run {
            if (mIsSyncingUserStatus) {
                return
            }
            mIsSyncingUserStatus = true
            // Removing before posting with delay 0 means the first fetch happens at once and only
            // one chain stays queued.
            TaskScheduler.removeBackground(mCurrentSyncStatusRunnable)
            TaskScheduler.postBackgroundDelayed(mCurrentSyncStatusRunnable, 0)
        }
    }

    protected open fun stopSyncUserStatus() {
        mIsSyncingUserStatus = false
        logToFile("stopSyncUserStatus")
        // Removes only the queued run. A fetch already in flight still delivers its reply.
        TaskScheduler.removeBackground(mCurrentSyncStatusRunnable)
    }

    @Override
    override fun createPlayerController(): LiveStreamController? {
        val streamController = super.createPlayerController()
        if (streamController != null) {
            streamController.addPublishCallback(this)
            mStreamManager = streamController.roomController
            if (mStreamManager != null) {
                mStreamManager!!.setLogger(object : LogSink {
                    public override fun writeMessage(msg: String, `object`: Boolean) {
                        logSeiReceived(msg)
                    }

                    public override fun log(msg: String) {
                        logSeiReceived(msg)
                    }
                })
            }
            return streamController
        }
        return null
    }

    /**
     * join房间并且推流
     *
     * @param streamUserType
     */
    open fun reqJoinAndPublish(streamUserType: Int) {
        logToFile("reqJoinAndPublishAfterRecover")
        // Three guards apply before a join: a join already in flight, a user not logged in (which
        // starts login instead) and a permission denial within 3000 ms. For example, a denial at
        // t=10000 and a call at t=12500 give a gap of 2500, which is below 3000, so the join is
        // skipped.
        if (mJoining) {
            logToFile("reqJoinAndPublishAfterRecover reqJoin ")
            return
        }
        if (!UserInfoManager.isLoggedIn()) {
            // 未登录，去登录
            UserInfoManager.loginWithDefault(
                BaseApplication.getMyApplicationContext())
            return
        }
        if (System.currentTimeMillis() - mLastRejectTime < 3000) {
            logToFile("reqJoinAndPublishAfterRecover mLastRejectTime 小于 3s ")
            return
        }
        // mJoining is cleared only through this callback, on success or error.
        mJoining = true
        requestJoinRoom(streamUserType, object : ChatRoomConnectionManager.ResultCallback<CommonJoinRsp?> {
            public override fun onSuccess(commonJoinRsp: CommonJoinRsp?) {
                mJoining = false
                logToFile("reqJoin userType:" + streamUserType + "success: " + commonJoinRsp)

                val streamSdkInfo = commonJoinRsp?.mSdkInfo
                // A join reply without SDK info shows a toast and publishes nothing.
                if (streamSdkInfo == null) {
                    ToastUtil.showToast("reqJoinAndPublishAfterRecover failed")
                    logToFile("reqJoinAndPublishAfterRecover reqJoin  onSuccess joinRsp mSdkInfo null ")
                    return
                }
                logToFile("st-publish s1: reqJoin success")
                publishStream(streamUserType, streamSdkInfo)
            }

            public override fun onError(code: Int, reason: String) {
                mJoining = false
                logToFile("reqJoin onError: " + code + " " + reason)
            }
        })
    }

    /**
     * The wrapper gives the caller the reply first and then runs handleUserStatusRsp. Errors reach
     * only the caller.
     */
    fun reqSyncUserStatus2(callBack: ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?>?) {
        logToFile("reqSyncUserStatus")
        this.fetchUserStatusRaw(UserStatusCallback(callBack))
    }

    /**
     * 麦位（原在线用户）查询接口
     *
     * @param callBack
     */
    protected abstract fun fetchOnlineUserList(callBack: ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp?>?)

    /**
     * Same pattern for online lists: the caller gets the reply first, then handleOnlineUserRsp
     * rebuilds the seats.
     */
    fun reqOnlineUserList(callBack: ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp?>?) {
        logToFile("reqOnlineUserList")
        this.fetchOnlineUserList(OnlineUserCallback(callBack))
    }

    /**
     * The base body is empty. Subclasses send the join, and reqJoinAndPublish depends on this
     * callback to clear mJoining and to publish.
     */
    protected open fun requestJoinRoom(userType: Int,
                                       callback: ChatRoomConnectionManager.ResultCallback<CommonJoinRsp?>) {
    }

    /**
     * 定时发送  ttl 信息，一分钟发送一次。
     */
    fun sendPresideTTL() {
        // Enforces at least 60000 ms between heartbeats. The runnable also waits 60000 ms, so a
        // run fired slightly early, say at t=59990 after a send at t=0, is skipped and the next
        // send happens about one interval later.
        if (System.currentTimeMillis() - mLastPresideTTLTime < 60 * 1000) {
            logDebug("reqPresideTtl 未达到60s间隔 不发送心跳")
            return
        }
        mLastPresideTTLTime = System.currentTimeMillis()
        logToFile("reqPresideTtl 发送心跳")
        requestPresideTtl(object : ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp?> {
            public override fun onSuccess(baseCommonEntRsp: BaseCommonChatRsp?) {
                ToastHelper.showToast(
                    "主持人心跳发送结果：" + (baseCommonEntRsp != null && baseCommonEntRsp.isSuccess))
                logToFile("reqPresideTtl 发送心跳成功")
            }

            public override fun onError(code: Int, reason: String) {
                logToFile("dev reqPresideTtl onError:$reason")
                ToastHelper.showToast("ttl: $reason")
                logDebug("reqPresideTtl 发送心跳失败 code = " + code)
                // Error code 1 stops the heartbeat task. Other errors leave it running.
                if (code == 1) {
                    // 停止 ttl 的发送
                    stopSendPresideTTL()
                }
            }
        })
    }

    /**
     * The base body is empty. Subclasses send the heartbeat request.
     */
    open fun requestPresideTtl(callback: ChatRoomConnectionManager.ResultCallback<BaseCommonChatRsp?>) {}

    /**
     * 在主持位时，开始定时发送主持人心跳
     */
    open fun startPresideTTL() {
        // Posts the heartbeat runnable with no delay, after removing any queued one. The first
        // send therefore happens at once, subject to the 60 s gap check, and later sends repost
        // every SEND_TTL_DELAY.
        if (!isOnPresideSeat()) {
            logToFile("sendPresideTTl 发送心跳 任务，不知主持人，停止发送")
            return
        }
        logToFile("sendPresideTTl 发送心跳 任务，post任务")
        TaskScheduler.removeBackground(mPresidePtlRunnable)
        TaskScheduler.postBackground(mPresidePtlRunnable)
    }

    override fun registerServices() {
        super.registerServices()
        val ralteRiaCallService = RalteRiaCallService(this)
        // Stores a RalteRiaCallService bound to this controller in the service map under the key
        // "live_1v1".
        getServices().put("live_1v1", ralteRiaCallService)
    }

    /**
     * The loopback (ear return) setting of the user; subclasses apply it to the mic service.
     */
    open fun setLoopback(loopback: Boolean) {
        mLoopback = loopback
    }

    fun isLoopback(): Boolean = mLoopback

    /**
     * True while the room UI receives and consumes the room messages itself, so the core does not
     * hand them on.
     */
    fun setConsumeMessages(consume: Boolean) {
        mConsumeMessages = consume
    }

    fun shouldConsumeMessages(): Boolean = mConsumeMessages

    /**
     * Both flags start false and are changed only by their setters above.
     */
    private var mLoopback = false
    private var mConsumeMessages = false

    open fun stopSendPresideTTL() {
        logToFile("stopSendPresideTtl 停止心跳任务")
        // Removes only the queued run. A heartbeat request already sent still reaches its
        // callback.
        TaskScheduler.removeBackground(mPresidePtlRunnable)
    }

    /**
     * Each run sends the heartbeat and reposts itself. The chain ends only when stopSendPresideTTL
     * removes it.
     */
    private val mPresidePtlRunnable: Runnable = object : Runnable {
        public override fun run() {
            sendPresideTTL()
            TaskScheduler.postBackgroundDelayed(this, SEND_TTL_DELAY)
        }
    }

    /**
     * Wraps an optional caller callback so that successful replies also update this controller's
     * status. Errors are only forwarded, leaving state unchanged.
     */
    private inner class UserStatusCallback(private val mDelegate: ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?>?) :
        ChatRoomConnectionManager.ResultCallback<CommonEntUserStatusSynRsp?> {
        public override fun onSuccess(rsp: CommonEntUserStatusSynRsp?) {
            if (mDelegate != null) {
                mDelegate.onSuccess(rsp)
            }
            handleUserStatusRsp(rsp)
        }

        public override fun onError(errorCode: Int, errorMessage: String?) {
            if (mDelegate != null) {
                mDelegate.onError(errorCode, errorMessage)
            }
        }
    }

    /**
     * Same wrapper for online lists: successful replies are forwarded and then applied through
     * handleOnlineUserRsp, and errors are only forwarded.
     */
    private inner class OnlineUserCallback(private val mDelegate: ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp?>?) :
        ChatRoomConnectionManager.ResultCallback<CommonEntOnlineUserRsp?> {
        public override fun onSuccess(rsp: CommonEntOnlineUserRsp?) {
            if (mDelegate != null) {
                mDelegate.onSuccess(rsp)
            }
            handleOnlineUserRsp(rsp)
        }

        public override fun onError(errorCode: Int, errorMessage: String?) {
            if (mDelegate != null) {
                mDelegate.onError(errorCode, errorMessage)
            }
        }
    }

    /**
     * Both intervals are 60000 ms: one minute between status polls and one minute between
     * heartbeat runs.
     */
    companion object {
        /**
         * 同步麦位/上托状态间隔
         */
        private val SYNC_USER_STATUS_DELAY: Long = 60 * 1000L

        /**
         * 发送 ttl 时间间隔
         */
        private val SEND_TTL_DELAY: Long = (60 * 1000).toLong()
    }
}
