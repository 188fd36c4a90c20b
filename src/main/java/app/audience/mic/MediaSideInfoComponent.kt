/*
 * Sends the locally captured sound level as media side info and listens for side info arriving
 * through the room's publish controller. onSoundLevel builds a LiveMediaSideInfo of type 1 holding
 * the level, the current uid and room id, hands its JSON to micService when one is set, then feeds
 * the same object to onRecMediaSideInfo. The listener is added on view creation and after a room
 * switch, and removed on detach, each time through roomCore, then currentPlayerController, then
 * roomController.
 */
package app.audience.mic

import android.os.Bundle
import android.view.View

import login.UserInfoManager

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.liveim.mic.api.IXmMicService
import com.obratec.ting.android.xmutil.Logger

import publish.PublishController
import app.support2.JsonUtils
import live.person.detail.PersonLiveDetailComponent

/**
 * 直播间MediaSideInfo的发送与接收
 */
open class MediaSideInfoComponent : PersonLiveDetailComponent(), PublishController.MediaSideInfoListener<LiveMediaSideInfo?> {

    /**
     * While this is null, sound levels are not sent out, but each one still reaches
     * onRecMediaSideInfo locally.
     */
    protected var micService: IXmMicService? = null

    /**
     * 采集音量
     */
    open fun onSoundLevel(soundLevel: Int) {
        sendSoundLevel(soundLevel.toDouble())
    }

    private fun sendSoundLevel(soundLevel: Double) {
        val timedMetaContent = LiveMediaSideInfo()
        timedMetaContent.type = 1
        timedMetaContent.content = LiveMediaSideInfo.MediaSideInfoContent(
            soundLevel,
            UserInfoManager.getUid2(),
            LiveRoomInfoManager.getInstance().roomId
        )
        // Only the network send depends on micService; the local echo below runs either way.
        if (micService != null) {
            micService!!.sendMediaSideInfo(
                JsonUtils.toJson(
                    timedMetaContent
                )
            )
        }
        // Local levels go through the same handler as received ones, so a subclass overriding
        // onRecMediaSideInfo sees its own side info too.
        onRecMediaSideInfo(timedMetaContent)
        Logger.i("直播间MediaSideInfo", "onCaptureSoundLevel, $timedMetaContent")
    }

    /**
     * A null side info returns before logging; this base handler does nothing beyond logging.
     */
    override fun onRecMediaSideInfo(mediaSideInfo: LiveMediaSideInfo?) {
        if (mediaSideInfo == null) {
            return
        }
        Logger.i("直播间MediaSideInfo", "onRecMediaSideInfo, $mediaSideInfo")
    }

    override fun onRecPkAndMicInfo(pkAndMicInfo: PkAndMicInfo?) {
        super.onRecPkAndMicInfo(pkAndMicInfo)
    }

    /**
     * Removes the listener after the superclass detach has run; if any link in the controller
     * chain is null, nothing is removed.
     */
    override fun onDetachRoom() {
        super.onDetachRoom()
        val roomCore = roomCore
        // Each step yields null when the step before it does, so a missing core or player
        // controller skips the callback change.
        val playerController = if (roomCore == null) null else roomCore.currentPlayerController
        val publishController = if (playerController == null) null else playerController.roomController
        if (publishController != null) {
            (publishController as PublishController<LiveMediaSideInfo?>).removeCallback(this)
        }
    }

    /**
     * Registers again once the superclass has handled the switch, using the controller that
     * roomCore returns at that point.
     */
    override fun onSwitchRoom2(newRoomId: Long, newArgs: Bundle?) {
        super.onSwitchRoom2(newRoomId, newArgs)
        val roomCore = roomCore
        val playerController = if (roomCore == null) null else roomCore.currentPlayerController
        val publishController = if (playerController == null) null else playerController.roomController
        if (publishController != null) {
            (publishController as PublishController<LiveMediaSideInfo?>).addCallback(this)
        }
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        val roomCore = roomCore
        val playerController = if (roomCore == null) null else roomCore.currentPlayerController
        val publishController = if (playerController == null) null else playerController.roomController
        if (publishController != null) {
            (publishController as PublishController<LiveMediaSideInfo?>).addCallback(this)
        }
    }
}
