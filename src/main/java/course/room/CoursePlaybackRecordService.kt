/*
 * Keeps the progress of a course live room that has playback, so the progress can be reported even
 * when the room is not exited normally. updateRoomInfo starts recording: it creates a
 * CoursePlayModel and a PlaybackProgressTracker, then starts a background task. Every 4 seconds
 * that task writes the model as JSON to TingDataStore under "live_course_play_model" if progress
 * advanced. onProgressChanged feeds position and duration into both objects. On entering or
 * exiting a room, tryReportCurrentRecord reports through the tracker and clears the stored string.
 * The companion's restorePlaybackMode reports any leftover stored model through a fresh tracker.
 */
package course.room

import app.async.TaskScheduler
import app.live.room.LiveRoomUtils
import app.live.room.RoomCoreLogger
import app.player.media.PlayerEventListener
import app.util3.BackgroundExecutor
import app.util3.TingDataStore
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.live.common.lib.utils.GsonUtils
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.video.roomcore.CoursePlayModel
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import kotlin.jvm.JvmStatic
import live.roomcore.RoomCoreService

class CoursePlaybackRecordService(roomCore: CourseRoomCore) : RoomCoreService(roomCore), PlayerEventListener {
    private var playModel: CoursePlayModel? = null
    private var saveTask: Runnable? = null
    private var playbackTracker: PlaybackProgressTracker? = null
    /**
     * position and duration are cached here so that a tracker created later in updateRoomInfo
     * starts from the last known progress.
     */
    private var position = 0
    private var duration = 0
    /**
     * Gates onProgressChanged; set only while the room state is 10000 with playback.
     */
    private var isRecording = false
    /**
     * Progress of the last write, used to skip writes that would change nothing.
     */
    private var savedProgress = 0

    /**
     * 将正在播放的直播课记录保存到本地
     */
    private fun savePlaybackModel() {
        try {
            // Skips the write unless progress moved past the last saved value. For example, saved
            // 120000 and current 120000 means no write.
            if (playModel != null && savedProgress >= playModel!!.progress) {
                RoomCoreLogger.logDebugNullable("CoursePlaybackRecordService savePlaybackModel  进度未变")
                return
            }
            if (playModel != null) {
                val safeJson = GsonUtils.gson.toJson(playModel)
                RoomCoreLogger.logDebugNullable("CoursePlaybackRecordService savePlaybackModel " + safeJson)
                TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString("live_course_play_model", safeJson)
                savedProgress = playModel!!.progress
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startKvTask() {
        RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService startKvTask ")
        if (saveTask == null) {
            saveTask = Runnable { save() }
        } else {
            // Removes the pending run so that only one delayed chain exists.
            TaskScheduler.removeBackground(saveTask)
        }
        TaskScheduler.postBackgroundDelayed(saveTask, 1000 * 4L)
    }

    private fun save() {
        savePlaybackModel()
        // Reposts itself, forming a 4-second loop until stopKvTask removes it.
        TaskScheduler.postBackgroundDelayed(saveTask, 1000 * 4L)
    }

    private fun stopKvTask() {
        RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService startKvTask ")
        if (saveTask != null) {
            TaskScheduler.removeBackground(saveTask)
        }
        // Nulling the task makes the next startKvTask build a new runnable.
        saveTask = null
    }

    override fun updateRoomInfo(detail: BaseRoomDetail) {
        super.updateRoomInfo(detail)
        RoomCoreLogger.logDebugNullable("CoursePlaybackRecordService updateRoomInfo  detail")
        if (getRoomCoreState() == 10000 && detail != null && detail.hasPlayBack()) {
            isRecording = true
            if (playModel == null) {
                playModel = CoursePlayModel()
            }
            if (playModel != null) {
                playModel!!.roomId = getCurrentRoomId()
            }
            if (playModel != null) {
                playModel!!.liveId = getCurrentLiveId()
            }
            if (playbackTracker == null) {
                playbackTracker = PlaybackProgressTracker()
            }
            if (playbackTracker != null) {
                // Seeds the tracker with the cached position and duration from earlier ticks.
                playbackTracker!!.enterRoom(getCurrentBizType(), getCurrentRoomId(), getCurrentLiveId(), 0)
            }
            if (playbackTracker != null) {
                playbackTracker!!.onProgress(position, duration)
            }
            startKvTask()
        } else {
            // Any other state or detail drops the record and stops periodic saving.
            playModel = null
            playbackTracker = null
            isRecording = false
            stopKvTask()
        }
    }

    private fun tryReportCurrentRecord() {
        RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService tryReportCurrentRecord " + playModel)
        // Nothing is reported or cleared unless some progress was recorded.
        if (playModel != null && playModel!!.progress > 0) {
            if (playbackTracker != null) {
                // Uses the same onTick(100, 100) call that restoreFromStorage makes after
                // replaying progress.
                playbackTracker!!.onTick(100, 100)
            }
            playbackTracker = null
            playModel = null
            // Emptying the stored string keeps restoreFromStorage from reporting this record a
            // second time.
            TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putString("live_course_play_model", "")
        }
    }

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService enterRoom " + playModel)
        // Reports whatever the previous room left before the new room sets up its own record.
        tryReportCurrentRecord()
    }

    override fun onExitRoom() {
        super.onExitRoom()
        // Stops the loop first, so no later scheduled save writes the model back after it is
        // cleared.
        stopKvTask()
        tryReportCurrentRecord()
    }

    override fun onPlayStart2() {}
    override fun onPlayPause2() {}
    override fun onPlayStop2() {}
    override fun onPlayCompleted() {}
    override fun onSoundPrepared() {}
    override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {}
    override fun onBufferingStart() {}
    override fun onBufferingStop() {}
    override fun onBufferingUpdate(a: Int, b: Int) {}
    override fun onPlayStateChanged(state: Int) {}
    override fun onPlayerReleased() {}
    override fun onProgressChanged(currPos: Int, duration: Int) {
        // Progress is ignored unless recording and LiveRoomUtils.isPlayingLive() is true.
        if (!isRecording || !LiveRoomUtils.isPlayingLive()) {
            return
        }
        RoomCoreLogger.logDebugNullable("CoursePlaybackRecordService onPlayProgress " + currPos + " " + duration)
        if (playbackTracker != null) {
            playbackTracker!!.onProgress(currPos, duration)
        }
        if (playModel != null) {
            playModel!!.progress = currPos
        }
        if (playModel != null) {
            playModel!!.duration = duration
        }
        position = currPos
        this.duration = duration
    }

    override fun onPlayError(exception: XmPlayerException?): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun restorePlaybackMode() {
            RoomCoreLogger.logDebugNullable("CoursePlaybackRecordService restorePlaybackMode ")
            // Reading the store and parsing JSON run on BackgroundExecutor, not on the caller's
            // thread.
            BackgroundExecutor.execute { CoursePlaybackRecordService.restoreFromStorage() }
        }

        private fun restoreFromStorage() {
            val ds = TingDataStore.getInstance(BaseApplication.getMyApplicationContext())
            val safeJson = ds.getString("live_course_play_model")
            if (safeJson != null && safeJson.length > 0) {
                try {
                    val playModel: CoursePlayModel = GsonUtils.gson.fromJson(safeJson, CoursePlayModel::class.java)
                    // All four values must be positive. Otherwise only "data error" is logged and
                    // the stored string stays.
                    if (playModel.roomId > 0 && playModel.liveId > 0 && playModel.progress > 0 && playModel.duration > 0) {
                        val tracker = PlaybackProgressTracker()
                        tracker.enterRoom(playModel.biz, playModel.roomId, playModel.liveId, 0)
                        tracker.onProgress(playModel.progress, playModel.duration)
                        tracker.onTick(100, 100)
                        // Cleared after reporting so the same record is not reported again.
                        ds.putString("live_course_play_model", "")
                        LiveXdcsReporter.postXdcsLog("RoomCore", "房间异常退出，上报上次本地进度数据 $playModel")
                    } else {
                        RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService restorePlaybackMode data error")
                    }
                } catch (ex: Exception) {
                    // A parse failure is logged and leaves the stored string in place.
                    RoomCoreLogger.logWithDefaults("CoursePlaybackRecordService restorePlaybackMode=" + ex)
                }
            }
        }
    }
}
