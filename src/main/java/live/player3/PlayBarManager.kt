/*
 * Keeps one process-wide TrackM describing a live stream, so the main activity's play bar can show
 * it. startPlayBar registers a player-status listener, builds the track from the live info and
 * asks MainActivity to refresh its play bar. clearTrack empties the track, refreshes the bar and
 * removes the listener. Of the listener's callbacks, only onTrackChanged does anything: it clears
 * the stored track once the player reports a different kind or data id. Outside code can read
 * track but only this class sets it.
 */
package live.player3

import android.app.Activity

import app.player.media.PlayerEventListener

import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.util.ViewUtil
import com.obratec.ting.android.host.activity.MainActivity
import com.obratec.ting.android.host.model.track.TrackM
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.model.album.Announcer
import com.obratec.ting.android.opensdk.player.service.XmPlayerException

import live.audio.callback.LiveInfo

import player.PlayerManager

class PlayBarManager2 {
    /**
     * Every caller shares the single instance held by Holder.
     */
    companion object {
        @JvmStatic
        val instance: PlayBarManager2 = Holder.instance
    }


    /**
     * When playInfo is null only the URL and kind are set, so such a track has no data id, cover,
     * title or announcer.
     */
    private fun buildTrack(
        playUrl: String,
        mediaType: Int,
        playInfo: IPlaySourceInfo?,
        roomPlayType: String?
    ): TrackM {
        val model = TrackM()
        model.setPlayUrl32(playUrl)
        if (playInfo != null) {
            model.setCoverUrlLarge(playInfo.largeCoverUrl())
            model.setCoverUrlMiddle(playInfo.middleCoverUrl())
            model.setCoverUrlSmall(playInfo.smallCoverUrl())
            model.setTrackTitle(playInfo.title())
            model.setTrackIntro(playInfo.trackInfo())
            model.setLiveRoomId(playInfo.getRoomId())
            model.setAnchorUid(playInfo.getStreamUid())
            model.setLiveType(playInfo.getLiveType())
            model.setRoomModelType(playInfo.getRoomModelType())
            // While ViewUtil.isTopVisible() holds, bit 16 is ORed into the room model type, so a
            // type of 2 becomes 18; a type that already has the bit is unchanged.
            if (ViewUtil.isTopVisible()) {
                model.setRoomModelType(model.getRoomModelType() or 16)
                LiveCommonUtils2.LiveLog.logInfoWithTag(
                    "XmLivePerformanceStatistic",
                    "当前展示了广告:" + model.getRoomModelType()
                )
            }
            // The data id prefers a positive live id from a LiveInfo and otherwise falls back to
            // the room id, for example liveId 0 with roomId 900 gives 900.
            if (playInfo is LiveInfo && playInfo.getLiveId() > 0L) {
                model.setDataId(playInfo.getLiveId())
            } else {
                LiveCommonUtils2.LiveLog.logInfoWithTag(
                    "janedoe--preload",
                    "LiveMediaPlayer--setMediaSource: liveId=" + playInfo.getRoomId() + " "
                )
                model.setDataId(playInfo.getRoomId())
            }
            model.setLiveFlvType(mediaType)
            model.setLivePageEnterTime(
                PerformanceStatistic.sharedInstance.consumeEnterTime()
            )
            model.setLiveScroll(
                if (PerformanceStatistic.sharedInstance.isScrolling()) 1 else 0
            )
            // Sources from the new home page get -1000 in place of the play source recorded in
            // PerformanceStatistic.
            model.setLivePlaySource(
                if (playInfo.isFromNewHomePage()) -1000 else PerformanceStatistic.sharedInstance
                    .getPlaySource()
            )
            PerformanceStatistic.sharedInstance.setPlayUrl(playUrl)
            val announcer = Announcer()
            announcer.setAnnouncerId(playInfo.getStreamUid())
            announcer.setNickname(playInfo.getHostNickname())
            announcer.setAvatarUrl(playInfo.getHostAvatar())
            model.setAnnouncer(announcer)
        }
        // Kind and data id are the two values onTrackChanged compares later, and the kind is set
        // even without playInfo.
        model.setKind(roomPlayType)
        return model
    }


    /**
     * Nulls the track before refreshing the play bar, and removes the listener even when no main
     * activity exists.
     */
    fun clearTrack() {
        track = null
        if (BaseApplication.getMainActivity() != null) {
            val mainActivity: Activity? = BaseApplication.getMainActivity()
            val activity = mainActivity as? MainActivity
            if (activity != null) {
                activity.refreshPlayBar()
            }
        }
        PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).removePlayerStatusListener(playListener)
    }


    /**
     * Does nothing at all when there is no main activity, so then neither the listener nor the
     * track is set; the media type passed to buildTrack is fixed at 2.
     */
    fun startPlayBar(playUrl: String, playInfo: LiveInfo, roomPlayType: String) {
        if (BaseApplication.getMainActivity() != null) {
            PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).addPlayerStatusListener(playListener)
            track = buildTrack(playUrl, 2, playInfo, roomPlayType)
            val mainActivity: Activity? = BaseApplication.getMainActivity()
            val activity = mainActivity as? MainActivity
            if (activity != null) {
                activity.refreshPlayBar()
            }
        }
    }

    private var playListener: PlayerEventListener = object : PlayerEventListener {
        override fun onPlayStart2() {
        }

        override fun onPlayPause2() {
        }

        override fun onPlayStop2() {
        }


        override fun onSoundPrepared() {
        }

        override fun onBufferingStart() {
        }

        override fun onBufferingStop() {
        }


        override fun onProgressChanged(currPos: Int, duration: Int) {
        }

        override fun onPlayStateChanged(percent: Int) {
        }

        override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
            // Clears when the new model is null or differs in kind or data id; for example, a
            // stored track with the same kind and data id 5 is cleared by a model with data id 6.
            if (track != null) {
                if (curModel == null || (curModel.getKind() == track!!.getKind())
                        .not() || curModel.getDataId() != track!!.getDataId()
                ) {
                    clearTrack()
                }
            }
        }

        override fun onPlayError(exception: XmPlayerException?): Boolean {
            return false
        }

        override fun onPlayerReleased() {
        }
    }

    object Holder {
        val instance: PlayBarManager2 = PlayBarManager2()
    }

    /**
     * Null until startPlayBar builds it, and reset to null by clearTrack.
     */
    var track: TrackM? = null
        private set
}
