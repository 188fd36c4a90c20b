/*
 * Passes room and playback events to room report listeners for one stay in a live room. Three
 * reporters are built lazily, each stamped with the current room id, live id, biz type and
 * roomCore, and each is added to a shared list. onEnterRoom always creates the RoomStayReporter
 * and RoomListenReporter, but creates the LeaveReporter only when replay is allowed. Player,
 * login, room-detail, timer and progress events are then sent to every reporter in the list.
 * onPlayError reaches only the listen reporter, and onExitRoom tells each reporter to exit and
 * then empties the list.
 */
package app.live.stay

import app.live.report.LeaveReporter
import app.live.report.RoomListenReporter
import app.live.report.RoomReportListener
import app.live.report.RoomStayReporter
import app.live.room.LiveRoomUtils
import app.live.room.RoomCore
import player.PlayerManager
import app.player.media.PlayerEventListener

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.host.manager.login.model.LoginInfoModelNew
import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException

import live.roomcore.RoomCoreService

class RoomStayPresenter(roomCore: RoomCore) : RoomCoreService(roomCore), PlayerEventListener {
    private var playReporter: RoomReportListener? = null
    private var enterReporter: RoomReportListener? = null
    private var exitReporter: RoomReportListener? = null
    /**
     * Holds every reporter the three getters have created, in creation order; the loops below send
     * events only to reporters in this list.
     */
    private val reporters = ArrayList<RoomReportListener>()

    /**
     * Last known playback position, updated by live progress events and on entering a room already
     * playing, and sent to reporters on entry.
     */
    private var position = 0
    private var duration = 0

    private fun getEnterReporter(): RoomReportListener? {
            // The reporter is created and added to reporters only on the first call; later calls
            // return the same instance without adding it again.
            if (enterReporter == null) {
                val leaveReporter = LeaveReporter()
                leaveReporter.roomId = getCurrentRoomId()
                leaveReporter.liveId = getCurrentLiveId()
                leaveReporter.bizType = getCurrentBizType()
                leaveReporter.anchorInfo = roomCore
                reporters.add(leaveReporter)
                enterReporter = leaveReporter
            }
            return enterReporter
        }

    private fun getPlayReporter(): RoomReportListener? {
            if (playReporter == null) {
                val roomListenReporter = RoomListenReporter()
                roomListenReporter.roomId = getCurrentRoomId()
                roomListenReporter.liveId = getCurrentLiveId()
                roomListenReporter.bizType = getCurrentBizType()
                roomListenReporter.anchorInfo = roomCore
                reporters.add(roomListenReporter)
                playReporter = roomListenReporter
            }
            return playReporter
        }

    private fun getExitReporter(): RoomReportListener? {
            if (exitReporter == null) {
                val roomStayReporter = RoomStayReporter()
                roomStayReporter.roomId = getCurrentRoomId()
                roomStayReporter.liveId = getCurrentLiveId()
                roomStayReporter.bizType = getCurrentBizType()
                roomStayReporter.anchorInfo = roomCore
                reporters.add(roomStayReporter)
                exitReporter = roomStayReporter
            }
            return exitReporter
        }

    override fun onEnterRoom(bizType: Int, roomId: Long, liveId: Long, enterType: Int) {
        super.onEnterRoom(bizType, roomId, liveId, enterType)
        logInfo("enterRoom stayReporter enterRoom")
        getExitReporter()?.enterRoom(bizType, roomId, liveId, enterType)
        getPlayReporter()?.enterRoom(bizType, roomId, liveId, enterType)
        // The LeaveReporter, held in enterReporter, is created and entered only when roomCore
        // allows replay.
        if (roomCore.isReplayAllowed) {
            getEnterReporter()?.enterRoom(bizType, roomId, liveId, enterType)
        }
        // If the player is already playing this same room, its current position seeds the
        // reporters; otherwise position keeps its previous value, which starts at 0.
        if (LiveRoomUtils.isPlayingLive() && LiveRoomUtils.isCurrentLiveRoom(bizType, roomId, liveId)) {
            position = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).getCurrentPosition()
            logInfo("isPlayerPlayingCurrentRoomSound  currentPosition $position")
        }
        // Every reporter, including those just created, gets the starting position with a duration
        // of 0.
        for (reporter in reporters) {
            reporter.onProgress(position, 0)
        }
    }

    override fun onBufferingStart() {

    }

    override fun onBufferingStop() {

    }

    override fun onPlayStart2() {
        logInfo("onPlayStart")
        for (reporter in reporters) {
            reporter.onPlayStart()
        }
    }

    override fun onSoundPrepared() {

    }

    /**
     * A pause ends the play as a stop does, so it forwards onPlayStop to the reporters.
     */
    override fun onPlayPause2() {
        logInfo("onPlayPause")
        for (reporter in reporters) {
            reporter.onPlayStop()
        }
    }

    override fun onPlayStop2() {
        logInfo("onPlayStop")
        for (reporter in reporters) {
            reporter.onPlayStop()
        }

    }

    override fun onLogin(model: LoginInfoModelNew?) {
        logInfo("onLogin ")
        // Login and logout both reset the room state of every reporter.
        for (reporter in reporters) {
            reporter.resetRoom()
        }

    }

    override fun onLogout(olderUser: LoginInfoModelNew?) {
        logInfo("onLogout ")
        for (reporter in reporters) {
            reporter.resetRoom()
        }
    }

    override fun updateRoomInfo(detail: BaseRoomDetail) {
        super.updateRoomInfo(detail)
        for (reporter in reporters) {
            reporter.updateRoomDetail(detail)
        }
    }

    override fun onProgressChanged(currPos: Int, duration: Int) {
        // Progress is ignored unless live playback is active, so position and duration track only
        // live play.
        if (!LiveRoomUtils.isPlayingLive()) {
            return
        }
        for (reporter in reporters) {
            reporter.onProgress(currPos, duration)
        }
        position = currPos
        this.duration = duration
    }

    /**
     * Not an override and not called in this class; each call sends onMessageReceived to every
     * reporter.
     */
    fun onTimer() {
        for (reporter in reporters) {
            reporter.onMessageReceived()
        }
    }

    override fun onExitRoom() {
        super.onExitRoom()
        for (reporter in reporters) {
            logError(" exitTimer $reporter")
            reporter.exitRoom()
        }
        reporters.clear()
    }

    override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
        logInfo("onSoundSwitch")
    }

    override fun onPlayerReleased() {
        logInfo("onSoundPlayComplete")
        // A released player counts as a stop for every reporter.
        for (reporter in reporters) {
            reporter.onPlayStop()
        }

    }

    override fun onPlayStateChanged(percent: Int) {

    }

    override fun onPlayError(exception: XmPlayerException?): Boolean {
        logInfo("onError")
        // Only the RoomListenReporter is told to stop, and getPlayReporter creates it first if it
        // does not exist yet.
        getPlayReporter()?.onPlayStop()
        return false
    }

    companion object {

    }
}
