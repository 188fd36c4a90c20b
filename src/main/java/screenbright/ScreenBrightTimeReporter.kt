/*
 * Measures how long the viewer stays in a live room in the foreground (screen-on) and in the
 * background or minimized (screen-off), and reports each span as a trace event. Two models hold
 * the timing for each state. Each switch reports the span that ends and stamps the start of the
 * other, and currentModel points at the running one. A background task saves a snapshot of the
 * running span every 30 s, so uploadSavedData can send it later if the room is never left
 * normally. onEnterRoom starts timing and the task, onDetach reports the spans and clears the
 * snapshot, and switching to non-live audio pauses both timers.
 */
package screenbright

import android.app.Activity
import android.text.format.DateUtils
import app.async.TaskScheduler
import app.live.callback2.AppStateListener
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.request.CommonRequestM
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.host.manager.roomcore.service.brightscreen.ScreenBrightModel
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger
import app.config3.SchemeConfig
import app.player.media.PlayerEventListener
import app.live.room.LiveRoomUtils
import app.live.room.RoomCore
import app.live.room.RoomCoreLogger
import live.roomcore.RoomCoreService
import app.util3.BackgroundExecutor
import app.util3.TingDataStore

/**
 * 亮屏时长统计模块
 */
class ScreenBrightTimeReporter
    (roomCore: RoomCore) : RoomCoreService(roomCore), AppStateListener, PlayerEventListener {
    // Must equal the literal key read in uploadSavedData, which cannot use this instance field.
    private val SAVE_KEY = "live_back_ground_time_key"

    // Read and written both by the background task and by lifecycle callbacks; it stops
    // startRecordTask from posting a second loop.
    @Volatile
    private var recordTaskActive = false // 记录任务是否出发
    // True while non-live audio plays after a live track; background and foreground switches are
    // ignored during that time.
    private var playingOtherSound = false
    private val gson = CommonRequestM.sGson
    private val reportRunnable: Runnable
    // A startTime of 0 in either model means that state is not being timed.
    private var liveScreenOnModel = ScreenBrightModel()
    private var screenOffModel = ScreenBrightModel()
    // Null while non-live audio plays, which makes the periodic task skip saving.
    @Volatile
    private var currentModel: ScreenBrightModel? = null

    init {

        liveScreenOnModel.screenOn = true
        screenOffModel.screenOn = false
        // Screen-on is current from the start, but its startTime stays 0 until onEnterScreenOn
        // runs.
        currentModel = liveScreenOnModel

        reportRunnable = object : Runnable {
            override fun run() {

                val model = currentModel
                // Nothing is being timed, so the task only reschedules; the loop stays alive until
                // stopRecordTask removes it.
                if (model == null || model.startTime <= 0) {
                    TaskScheduler.postBackgroundDelayed(this, 30 * DateUtils.SECOND_IN_MILLIS)
                    return
                }

                // Whole seconds so far, truncated: a start 45 800 ms ago gives 45.
                model.duration =
                    (System.currentTimeMillis() - model.startTime) / 1000

                val saveString = gson.toJson(model)

                // Each tick overwrites the key, so only the latest snapshot of the running span
                // survives.
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString(SAVE_KEY, saveString)

                RoomCoreLogger.logInfo("ScreenBrightTimeReport", "task run saveString $saveString")

                // 每 30 秒记录一次
                TaskScheduler.postBackgroundDelayed(this, 30 * DateUtils.SECOND_IN_MILLIS)
                recordTaskActive = true
            }
        }
    }

    private fun onEnterScreenOff() { // 上报亮屏，开启熄屏
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "进入熄屏模式")
        // The screen-on span is reported before the off timer starts; zeroing its startTime keeps
        // a later report from resending it.
        reportScreenOnTime()
        screenOffModel.startTime = System.currentTimeMillis()
        liveScreenOnModel.startTime = 0
        currentModel = screenOffModel
    }

    private fun onEnterScreenOn() { // 上报熄屏，开启亮屏
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "进入亮屏模式")
        // Mirrors onEnterScreenOff: the off span is closed and posted before screen-on timing
        // restarts.
        reportScreenOffTime()
        liveScreenOnModel.startTime = System.currentTimeMillis()
        screenOffModel.startTime = 0
        currentModel = liveScreenOnModel
    }

    private fun startRecordTask() {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "startRecordTask $recordTaskActive")
        if (recordTaskActive) {
            return
        }
        // Any queued copy is removed first, so at most one 30 s loop runs.
        TaskScheduler.removeBackground(reportRunnable)
        // 每 30 秒记录一次
        TaskScheduler.postBackgroundDelayed(reportRunnable, 30 * DateUtils.SECOND_IN_MILLIS)
        recordTaskActive = true
    }

    private fun stopRecordTask() {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "stopRecordTask $recordTaskActive")
        if (!recordTaskActive) {
            return
        }

        TaskScheduler.removeBackground(reportRunnable)
        // 有退出房间的情况下，表示数据正常上传了，不需要上传的数据清空
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString(SAVE_KEY, "")

        recordTaskActive = false
    }

    private fun reportScreenOffTime() {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "上报熄屏时间 " + screenOffModel.startTime)
        // No running off span, so nothing is posted.
        if (screenOffModel.startTime <= 0) {
            return
        }
        val duration = (System.currentTimeMillis() - screenOffModel.startTime) / 1000
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "上报熄屏时间 duration = $duration")
        screenOffModel.duration = duration

        // postDataRequest drops spans under one second, because their duration truncates to 0.
        postDataRequest(screenOffModel)

        // 直播状态
        screenOffModel.liveBroadcastState = getRoomCore().roomStatus
        // Resetting both fields stops a second call from reporting the same span.
        screenOffModel.startTime = 0
        screenOffModel.duration = 0
    }

    private fun reportScreenOnTime() {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "上报亮屏时间 " + liveScreenOnModel.startTime)
        if (liveScreenOnModel.startTime <= 0) {
            return
        }
        val duration = (System.currentTimeMillis() - liveScreenOnModel.startTime) / 1000
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "上报亮屏时间 duration = $duration")
        liveScreenOnModel.duration = duration
        screenOffModel.liveBroadcastState = getRoomCore().roomStatus
        postDataRequest(liveScreenOnModel)
        liveScreenOnModel.startTime = 0
        liveScreenOnModel.duration = 0
    }

    override fun onPlayStateChanged(percent: Int) {
    }

    override fun onReenterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onReenterRoom(bizType, roomId, liveId, enterType)
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "最小化恢复 ")
        // 最小化恢复回来，直接恢复亮屏计时
        onEnterScreenOn()
        // Cleared here so that background and foreground switches count again.
        playingOtherSound = false
    }

    override fun onDetach() {
        super.onDetach()
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "切换或者退出房间 ")
        // Only a model with a positive startTime posts, so only the running span, if any, is sent;
        // then the task stops and the snapshot is cleared.
        reportScreenOnTime()
        reportScreenOffTime()
        stopRecordTask()
    }

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "进入房间")
        // Ids go into both models before timing begins, so either span reports this room.
        liveScreenOnModel.roomId = roomId
        liveScreenOnModel.liveId = liveId
        liveScreenOnModel.biz = bizType
        screenOffModel.roomId = roomId
        screenOffModel.liveId = liveId
        screenOffModel.biz = bizType

        startRecordTask()
        onEnterScreenOn()
    }

    override fun onPlayStart2() {

    }

    override fun onPlayPause2() {

    }

    override fun onPlayStop2() {

    }

    override fun getLogTag(): String {
        return "ScreenBrightTimeReportService"
    }

    // Also fills anchorId and the broadcast state, which onEnterRoom leaves unset.
    override fun updateRoomInfo(detail: BaseRoomDetail) {
        super.updateRoomInfo(detail)
        liveScreenOnModel.roomId = detail.roomId
        liveScreenOnModel.liveId = detail.liveId
        liveScreenOnModel.biz = detail.roomBizType
        liveScreenOnModel.anchorId = detail.hostUid
        liveScreenOnModel.liveBroadcastState = getRoomCore().roomStatus

        screenOffModel.roomId = detail.roomId
        screenOffModel.liveId = detail.liveId
        screenOffModel.biz = detail.roomBizType
        screenOffModel.anchorId = detail.hostUid
        screenOffModel.liveBroadcastState = getRoomCore().roomStatus
    }

    override fun onAppGoToBackground(stoppedActivity: Activity?) {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "退到后台 " + getRoomCore().isKeepAlive)
        // 正在播放非直播声音时，直播时长暂停上报
        if (playingOtherSound) {
            RoomCoreLogger.logInfo("ScreenBrightTimeReport", "退到后台 播放非直播声音")
            return
        }
        // While the room core is kept alive in the background, timing stays in screen-on.
        if (!getRoomCore().isKeepAlive) {
            onEnterScreenOff()
        }
    }

    override fun onAppGoToForeground(startedActivity: Activity?) {
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "回到前台 " + getRoomCore().isKeepAlive)
        // Resumes screen-on timing only under the same conditions that let onAppGoToBackground
        // switch to screen-off.
        if (!getRoomCore().isKeepAlive && !playingOtherSound) {
            onEnterScreenOn()
        }
    }

    override fun onBufferingStart() {

    }

    override fun onBufferingStop() {

    }

    override fun onPause() {
        super.onPause()
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "房间pause ")
    }

    override fun onResume() {
        super.onResume()
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "房间resume")
    }

    override fun onSoundPrepared() {

    }

    // Changes between two live tracks or two non-live tracks, or with a null side, match neither
    // branch and leave timing as it is.
    override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {

        // 切换到其他声音，需要把上报一次亮屏、熄屏的时长
        if (lastModel != null && LiveRoomUtils.isLiveModel(lastModel)
            && curModel != null && !LiveRoomUtils.isLiveModel(curModel)
        ) {
            RoomCoreLogger.logInfo("ScreenBrightTimeReport", "onSoundSwitch live to other sound")
            reportScreenOnTime()
            reportScreenOffTime()
            // Both timers stop and currentModel is cleared, so neither the periodic save nor a
            // later state switch reports time spent on other audio.
            screenOffModel.startTime = 0
            liveScreenOnModel.startTime = 0
            currentModel = null
            playingOtherSound = true
        }

        // 非直播声音 切换到 直播声，重新开启记时
        if (lastModel != null && !LiveRoomUtils.isLiveModel(lastModel)
            && curModel != null && LiveRoomUtils.isLiveModel(curModel)
        ) {
            RoomCoreLogger.logInfo("ScreenBrightTimeReport", "onSoundSwitch other to live sound")
            onEnterScreenOn()
            playingOtherSound = false
        }
    }

    override fun onProgressChanged(currPos: Int, duration: Int) {

    }

    override fun onStart() {
        super.onStart()
        RoomCoreLogger.logInfo("ScreenBrightTimeReport", "进入最小化 ")
        // onStart switches timing to the screen-off model, the same as going to the background.
        onEnterScreenOff()
    }

    override fun onPlayerReleased() {

    }

    override fun onPlayError(exception: XmPlayerException?): Boolean {
        return false
    }

    companion object {
        private const val TAG = "ScreenBrightTimeReport"

        @JvmStatic
        fun uploadSavedData() {
            val SAVE_KEY = "live_back_ground_time_key"
            val json = TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getString(SAVE_KEY)
            if (SchemeConfig.debugMode) {
                Logger.i(TAG, "uploadSavedData json $json")
            }

            // A null or empty string means no snapshot is pending.
            if (json == null || json.length == 0) {
                return
            }
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString(SAVE_KEY, "")
            BackgroundExecutor.execute(Runnable {
                try {
                    val model = CommonRequestM.sGson
                        .fromJson(json, ScreenBrightModel::class.java)
                    postDataRequest(model)
                } catch (e: Exception) {
                }
            })
        }

        @JvmStatic
        fun postDataRequest(model: ScreenBrightModel?) {

            if (SchemeConfig.debugMode) {
                Logger.i(TAG, "postDataRequest model $model")
            }

            // Spans with no duration or without a positive roomId are not traced; for example, a
            // 900 ms span has duration 0.
            if (model == null || model.duration <= 0 || model.roomId <= 0) return
            if (SchemeConfig.debugMode) {
                Logger.i(TAG, "postDataRequest duration " + model.duration)
            }

            // Every value goes into the trace as a string, with status derived from screenOn.
            val status = if (model.screenOn) "1" else "2"
            ZalviDorManager.TraceBuilder()
                .setMetaId(61077)
                .setServiceId("others")
                .put("liveId", model.liveId.toString() + "")
                .put("roomId", model.roomId.toString() + "")
                .put("LiveBroadcastState", model.liveBroadcastState.toString() + "")
                .put("liveRoomType", model.biz.toString() + "")
                .put("anchorId", model.anchorId.toString() + "")
                .put("playDuration", model.duration.toString() + "")
                .put("status", status)// 1 是亮屏，2 是熄屏
                .createTrace()
        }
    }
}
