/*
 * Room core for course live rooms, built on BaseVirtualRoom. onInit registers the playback-record,
 * audience-mic and time-shift services in the services map. The auth service is created only when
 * a try-see call first touches it; it is then registered and given onEnterRoom with the current
 * ids. Try-see calls delegate to that service, while trySeeAllowed and trySeeActive are plain
 * stored flags. The class also ends the room on a type-2 custom message and reloads playback when
 * the room is minimized or re-entered. setRoomCallback takes the user off the mic.
 */
package course.room

import app.live.callback2.ResultCallback
import app.live.player2.LiveVideoPlayerManager
import live.player3.PlayBarManager2
import app.live.timeshift.TimeShiftPresenter
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomStatusChangeMessage
import com.obratec.ting.android.live.video.data.systemnotice.RoomStatusInfo
import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus
import com.obratec.ting.android.liveim.base.callback.ISendCallback
import com.obratec.ting.android.liveim.chatroom.entity.chat.CustomMessage
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus
import live.mic.BaseVirtualRoom
import login.UserInfoManager

class CourseRoomCore : BaseVirtualRoom() {
    /**
     * null means not set yet; trySeeActive starts as false.
     */
    private var trySeeAllowed: Boolean? = null
    private var trySeeActive: Boolean? = false
    private var playbackService: CoursePlaybackRecordService? = null
    private var courseMicService: AudienceMicComponent? = null
    private var timeShiftService: TimeShiftPresenter? = null
    /**
     * Because creation is deferred, onEnterRoom is replayed here with the current ids so the
     * service knows which room and live it belongs to.
     */
    private val authService: CourseAuthService by lazy {
        val service = CourseAuthService(this)
        services["CourseAuthService"] = service
        service.onEnterRoom(bizType, roomId, liveId, enterType)
        return@lazy service
    }

    override fun needsLiveCheck(): Boolean {
        // True only for a logged-in user (uid above 0) who is the host.
        return UserInfoManager.getUid2() > 0 && hostUid == UserInfoManager.getUid2()
    }

    override fun onInit() {
        super.onInit()
        CoursePlaybackRecordService(this).also {
            services["CoursePlaybackRecordService"] = it
            playbackService = it
        }
        AudienceMicComponent(this).also {
            services["CourseRoomMicService"] = it
            courseMicService = it
        }
        TimeShiftPresenter(this).also {
            services["CourseTimeShiftService"] = it
            timeShiftService = it
        }
    }

    override fun destroyServices() {
        // Detaches the mic listener before the services are torn down.
        setMicStatusListener(null)
        super.destroyServices()
    }

    override fun isMicConnected(): Boolean {
        // Connected when publishing or when the status is USER_STATUS_MICING.
        return super.micService.isPublish || super.micService.userStatus == UserStatus.USER_STATUS_MICING
    }

    override fun isMicWaiting(): Boolean {
        return super.micService.userStatus == UserStatus.USER_STATUS_WAITING
    }

    override fun exitRoom() {
        super.exitRoom()
        PlayBarManager2.instance.clearTrack()
        // Uses mode 10000, the same value getRoomMode returns.
        LiveVideoPlayerManager.getInstance().releaseRoomAndReset(10000, roomId)
    }

    override fun getRoomMode(): Int = 10000

    override fun setRoomCallback(callback: ResultCallback?) {
        super.setRoomCallback(callback)
        if (UserInfoManager.isLoggedIn()) {
            try {
                val asyncMusicMicService = super.micService
                // Preview is stopped and the room left only after SDK init is done; quitJoinAnchor
                // is called either way.
                if (super.micService.initStatus === SDKInitStatus.INIT_DONE) {
                    asyncMusicMicService.stopLocalPreview()
                    asyncMusicMicService.leaveRoom(false)
                }
                asyncMusicMicService.quitJoinAnchor(object : ISendCallback {
                    override fun onSendSuccess() {
                        if (callback != null) {
                            callback.onResult(true, 0, "")
                        }
                    }

                    override fun onSendError(code: Int, message: String?) {
                        if (callback != null) {
                            // A null or empty message is passed on as "".
                            callback.onResult(false, code, if (message == null || message.isEmpty()) "" else message)
                        }
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception is reported as failure with code 0.
                callback?.onResult(false, 0, "")
            }
        } else {
            // A user who is not logged in gets failure with code 0.
            callback?.onResult(false, 0, "")
        }
    }

    override fun getLogTag(): String = "CourseRoomCore"

    fun getTrySeeActive(): Boolean? {
        return trySeeActive
    }

    fun startTrySee(remainTrySeeTime: Int) {
        authService.startTrySee(remainTrySeeTime)
    }

    val isTrySeeing: Boolean
        get() = authService.isTrySeeing

    fun getTrySeeAllowed(): Boolean? {
        return trySeeAllowed
    }

    fun reportRemainTime(millis: Long) {
        authService.reportRemainTime(millis)
    }

    override fun onCustomMessage(message: CustomMessage?) {
        super.onCustomMessage(message)
        // Custom messages are ignored unless the room is kept alive.
        if (!isKeepAlive || message == null) {
            return
        }
        // Only type 2 is handled, with its content parsed as RoomStatusInfo JSON.
        if (message.type == 2) {
            try {
                val roomStatusInfo = GsonUtils.gson.fromJson(message.content, RoomStatusInfo::class.java)
                val changeMessage = CommonChatRoomStatusChangeMessage()
                changeMessage.status = roomStatusInfo.status
                changeMessage.reason = roomStatusInfo.reason
                handleRoomStatusChange(changeMessage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRoomMinimized() {
        super.onRoomMinimized()
        val playerManager = LiveVideoPlayerManager.getInstance()
        // Play type 3 is left alone; minimizing reloads with media type 1, and re-entering reloads
        // with type 2.
        if (playerManager.isLivePlaybackActive() && playerManager.getPlayType() != 3) {
            playerManager.reloadWithMediaType(1)
        }
    }

    override fun reenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.reenterRoom(bizType, roomId, liveId, enterType)
        val playerManager = LiveVideoPlayerManager.getInstance()
        if (playerManager.isLivePlaybackActive() && playerManager.getPlayType() != 3) {
            playerManager.reloadWithMediaType(2)
        }
    }

    private fun handleRoomStatusChange(statusChangeMessage: CommonChatRoomStatusChangeMessage) {
        // The room ends only when the current detail has status 9 and the message carries status
        // 1.
        if (roomDetail != null && roomDetail!!.status == 9 && statusChangeMessage.status == 1) {
            onRoomStatusEnd()
        }
    }

    fun setTrySeeListener(listener: TrySeeProgressListener) {
        authService.setListener(listener)
    }

    fun setTrySeeing(isAbleToStartTrySee: Boolean) {
        authService.setTrySeeing(isAbleToStartTrySee)
    }

    fun clearTrySeeListener(listener: TrySeeProgressListener) {
        // The listener argument is not used; the auth service clears its only listener.
        authService.clearListener(listener)
    }

    fun setTrySeeAllowed(allowed: Boolean?) {
        trySeeAllowed = allowed
    }

    fun setTrySeeActive(active: Boolean?) {
        trySeeActive = active
    }

    fun setMicStatusListener(listener: CourseMicListener?) {
        // Does nothing before onInit has created the mic component.
        if (courseMicService != null) {
            courseMicService!!.setListener(listener)
        }
    }

    companion object
}
