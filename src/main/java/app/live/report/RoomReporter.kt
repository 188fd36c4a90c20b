/*
 * Base class for periodic room reporters. enterRoom stores the ids and starts a lazily created
 * RoomTimer whose main-thread ticks call onTick. onTick asks the subclass's canReport, ensures a
 * uniqueKey, throttles to one report per intervalMs, and then sendReport posts buildParams to
 * getReportUrl. The uniqueKey is cleared on entering, reset, playback stop and exit, and is made
 * again at the next reportable tick. updateRoomDetail may change bizType and the ids between
 * ticks.
 */
package app.live.report

import android.util.Log
import app.config3.SchemeConfig
import app.live.room.RoomCore
import app.live.room.RoomCoreJumpHelper
import app.live.room.RoomCoreLogger
import app.live.timer.RoomTimer
import app.live.timer.Startable
import app.playback.LivePlayHelper
import callback.ResultCallback
import com.google.gson.Gson
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.opensdk.model.PlayableModel
import player.PlayerManager
import app.nordador.ToastHelper

abstract class RoomReporter: RoomReportListener, RoomTimer.TickListener {
    var roomId: Long = 0
    var liveId: Long = 0
    /**
     * Stays -1 until enterRoom or updateRoomDetail sets it; RoomListenReporter treats -1 as an
     * error.
     */
    var bizType: Int = -1

    /**
     * Set from outside this class; subclasses read getExtraInfo from it as anchorUids.
     */
    var anchorInfo: RoomCore? = null
    /**
     * Epoch seconds of the last sent report or of the last startTimer call; the onTick throttle is
     * measured from this value.
     */
    private var lastReportTime: Long = 0
    var uniqueKey: Long = 0
        private set

    private var timer: Startable? = null

    val gson: Gson by lazy { Gson() }

    /**
     * 确保有个 key
     */
    private fun ensureUniqueKey() {
        if (uniqueKey == 0L) {
            // Milliseconds multiplied by 1000. Zero means there is no key, so a new key is made
            // only after a clear.
            uniqueKey = System.currentTimeMillis() * 1000
        }
    }

    private fun clearUniqueKey() {
        log("clearUniqueKey ")
        uniqueKey = 0
    }

    /**
     * The timer ticks every intervalMs with its delay set to zero, takes reporterName as its
     * label, and delivers ticks to onTick on the main thread.
     */
    private fun createTimer(): Startable {
        val roomTimer = RoomTimer()
        roomTimer.setName(reporterName)
        roomTimer.setPeriodMs(intervalMs)
        roomTimer.setDelayMs(0)
        roomTimer.setMainThreadListener(this)
        return roomTimer
    }

    private val playable: PlayableModel?
        get() = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentPlayable()

    private fun getTimer(): Startable? {
        if (timer == null) {
            timer = createTimer()
        }
        return timer
    }

    fun isOnMic(): Boolean {
        return RoomCoreJumpHelper.isVideoConnecting() ||
                RoomCoreJumpHelper.hasMicRoomCore()
    }

    open fun isPlayingThisRoom(): Boolean {
        val isPlaying = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying()
        val playingRoomId = LivePlayHelper.getLiveRoomIdIfLive(playable)
        val playingCourseId = LivePlayHelper.getIxbeVexId(playable)
        // course rooms (biz 10000) are matched by liveId, all others by roomId
        val playThisRoomStream =
            if (bizType == 10000) playingCourseId == liveId && isPlaying else playingRoomId == roomId && isPlaying
        log("isPlayingThisRoomStream" +
                " playing = " + isPlaying +
                " playingRoomId = " + playingRoomId +
                " roomId = " + roomId +
                "，playingCourseId = " + playingCourseId +
                " liveId = " + liveId +
                " playThisRoomStream = " + playThisRoomStream)
        return playThisRoomStream
    }

    /**
     * Always writes to the room core log; Logcat output happens only in debug mode.
     */
    fun log(msg: String) {
        RoomCoreLogger.logWithDefaults("RoomReportExecutor:" + reporterName + ":" + msg)
        if (SchemeConfig.debugMode) {
            Log.d("RoomReporter", reporterName + ":" + msg)
        }
    }

    abstract val reporterName: String

    abstract fun canReport(): Boolean

    open fun isDebugReport(): Boolean {
        return false
    }

    abstract val reportTitle: String

    abstract fun getReportUrl(): String

    abstract fun buildParams(): MutableMap<String, String>

    /**
     * False sends params as a form through basePostRequest; true sends them as a JSON string body.
     */
    open fun shouldPost(): Boolean {
        return false
    }

    /**
     * Builds params before it resolves the URL. Both callbacks only log and, in debug mode with
     * isDebugReport, show a toast, so a failed send is not retried.
     */
    protected open fun sendReport() {
        log("sendReportRequest")
        val params = buildParams()
        val url = getReportUrl()
        log("sendReportRequest map = $params")
        log("sendReportRequest url = $url")

        if (shouldPost()) {
            log("basePostRequestWithStr")

            CommonRequestM.basePostRequestWithStr(
                url,
                gson.toJson(params),
                object : ResultCallback<String?> {
                    override fun onSuccess(data: String?) {
                        log("sendReportRequest onSuccess")
                        if (SchemeConfig.debugMode && isDebugReport()) {
                            ToastHelper.showToast("$reportTitle 成功")
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        log("sendReportRequest onError $code $message")
                        if (SchemeConfig.debugMode && isDebugReport()) {
                            ToastHelper.showToast("$reportTitle 失败 $code $message")
                        }
                    }
                },
                { s -> if (s.isEmpty()) "" else s }
            )

            return
        }

        log("basePostRequest")

        CommonRequestM.basePostRequest(url, params, object : ResultCallback<String?> {
            override fun onSuccess(data: String?) {
                log("sendReportRequest onSuccess")
                if (SchemeConfig.debugMode && isDebugReport()) {
                    ToastHelper.showToast("$reportTitle 成功")
                }
            }

            override fun onError(code: Int, message: String) {
                log("sendReportRequest onError $code $message")
                if (SchemeConfig.debugMode && isDebugReport()) {
                    ToastHelper.showToast("$reportTitle 失败 $code $message")
                }
            }
        }, { s -> if (s.isEmpty()) "" else s })
    }

    open val intervalMs: Int
        get() = 60 * 1000

    open fun startTimer() {
        log("startTimer ")
        // Resetting the baseline makes the first report after a start wait a full interval: with
        // 60 s started at second 1000, ticks before second 1060 are skipped.
        lastReportTime = System.currentTimeMillis() / 1000

        val timer = getTimer()
        timer?.start()
    }

    open fun stopTimer() {
        log("stopTimer ")

        val timer = getTimer()
        timer?.stop()
    }

    override fun enterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        log("enterRoom roomId = $roomId liveId = $liveId biz = $bizType")

        this.roomId = roomId
        this.liveId = liveId
        this.bizType = bizType

        this.clearUniqueKey()
        this.startTimer()
    }

    override fun resetRoom() {
        clearUniqueKey()
    }

    /**
     * bizType always follows the detail. Course rooms (10000) are matched by liveId, so only
     * roomId is refreshed for them; other rooms are matched by roomId, so only liveId is
     * refreshed. An id is replaced only by a positive, different value.
     */
    override fun updateRoomDetail(detail: BaseRoomDetail) {
        bizType = detail.roomBizType
        if (bizType == 10000) {
            if (detail.getRoomId() > 0 && detail.getRoomId() != roomId) {
                roomId = detail.getRoomId()
            }
        } else {
            if (detail.getLiveId() > 0 && liveId != detail.getLiveId()) {
                liveId = detail.getLiveId()
            }
        }
    }

    override fun onTick(current: Int, total: Int) {
        this.log("onTik")

        // A failed gate returns before ensureUniqueKey, so no key is made while reporting is
        // blocked.
        if (!canReport()) {
            this.log("onTik  不满足上报条件，不上报")

            if (SchemeConfig.debugMode && isDebugReport()) {
                ToastHelper.showToast("$reportTitle 未达到条件不上报, $stateDescription")
            }
            return
        }

        ensureUniqueKey()

        this.log("满足上报条件，开始上报")
        val nowTime = System.currentTimeMillis() / 1000
        // Compares in whole seconds against intervalMs / 1000. With 60000 ms, a gap of 59 s is
        // skipped and a gap of 60 s sends.
        if (nowTime - lastReportTime < intervalMs / 1000) {
            this.log("时间间隔短 不上报" + " 时间间隔 " + (nowTime - lastReportTime))
            return
        }

        this.log("时间间隔 " + (nowTime - lastReportTime))

        // The baseline moves before the request is made, so a failed send still waits a full
        // interval.
        lastReportTime = nowTime
        this.sendReport()
    }

    override fun onMessageReceived() {
    }

    /**
     * A playback stop ends the key's stretch; the next reportable tick makes a new key.
     */
    override fun onPlayStop() {
        log("onPlayStop")
        clearUniqueKey()
    }

    override fun onPlayStart() {
        log("onPlayStart")
    }

    override fun onProgress(currPos: Int, duration: Int) {
    }

    override fun exitRoom() {
        log("exitRoom roomId = $roomId liveId = $liveId biz = $bizType")

        // Stops ticking and drops the key; the ids and bizType are kept until the next enterRoom.
        stopTimer()
        clearUniqueKey()
    }

    abstract val stateDescription: String

    companion object
}
