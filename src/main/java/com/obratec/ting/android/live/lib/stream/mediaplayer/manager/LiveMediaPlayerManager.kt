/*
 * Wraps one lazily built PlayerController for live-room playback, exposed through the companion's
 * shared instance, and relays the controller's callbacks to registered PlayerListeners while
 * adding retry, CDN-status, headset-unplug and network-change handling. startPlayCheckMic stores
 * the room's source (info, URL, ids, play type, live flag) and usually starts the stream through
 * startPlayStream, which registers the headset receiver and network listener before handing the
 * source to the player. Player errors reach playerListener.onPlayError, which may post
 * retryRunnable on the main handler instead of reporting; onRetryTimeout then calls startPlayLive
 * again. leaveRoom and release2 set the ids to -1 and resetState clears the stored source, pending
 * runnables and registrations, so the next start resets the player first. All of this is plain
 * mutable fields shared between public calls, player callbacks and main-handler posts.
 */
package com.obratec.ting.android.live.lib.stream.mediaplayer.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import androidx.core.content.ContextCompat
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import com.obratec.ting.android.xmutil.Logger
import java.util.concurrent.CopyOnWriteArrayList
import app.livelog.LiveLogger
import live.audio.callback.LiveInfo
import stream.StreamStateManager
import app.playback.NetworkUtils2
import org.json.JSONObject
import app.apm.live.PlayDelayModel
import app.apm.live.PlayDelayReporter
import live.player3.LivePlayer
import app.player.PlayerManager
import live.preload.PreloadPlayerManager
import app.async.TaskScheduler
import postinit.PostCreateInitializer
import app.live.player.LiveMediaPlayer
import app.live.player.PlayerController
import app.live.player.PlayerListener
import app.core2.TimeSynchronizer

class LiveMediaPlayerManager : LivePlayer, NetWorkChangeReceiver.OnNetworkChangeListener {
    /**
     * Room and live ids start at 0; -1 marks a dropped room, which isReleased checks and which
     * makes later joinRoom and leaveRoom calls for the old ids no longer match.
     */
    private var roomId: Long? = 0
    private var liveId: Long? = 0
    private var businessId: Int? = 0
    private var playUrl: String? = null
    private var mediaType = 1
    /**
     * True until the first startPlayCheckMic resets the player and again after resetState; while
     * true, onNetworkChanged does nothing.
     */
    private var needReset = true
    /**
     * Only status 1 lets errors be retried and lets setCdnStatus restart the stream; 2 is set by
     * setCdnStatus(2) or by a source whose status is 5.
     */
    private var currentCdnStatus = 1
    private var receiverRegistered = false
    private var roomPlayType: String? = null
    /**
     * Time of the last switch to CDN status 2; a switch back to 1 within 15000 ms of it delays the
     * restart by 2000 ms.
     */
    private var lastCdnChangeTime: Long = 0
    private var playInfo: IPlaySourceInfo? = null
    private var isLive = true
    /**
     * Retries made in the current failure run; onRetryTimeout stops at 2, and the count returns to
     * 0 whenever an error is finally reported or state is reset.
     */
    private var playRetryCount = 0

    /**
     * The listener is attached when the player is first built, so every player callback goes
     * through playerListener before reaching outside listeners.
     */
    private val player: PlayerController by lazy {
        LiveMediaPlayer().apply { setListener(playerListener) }
    }
    private val mainHandler: Handler by lazy { TaskScheduler.mainHandler() }
    /**
     * A copy-on-write list lets listeners be added or removed while a callback is iterating it.
     */
    private val listeners = CopyOnWriteArrayList<PlayerListener>()

    companion object {
        @JvmStatic
        val instance: LiveMediaPlayerManager = Holder.instance
        @Volatile
        var isVoiceGameMode = false
            @JvmStatic set
    }

    init {
        // Starts the time sync that onSeiData needs before it can compute a delay.
        TimeSynchronizer.getInstance().syncTime()
        PostCreateInitializer.init()
    }

    private val playerListener = object : PlayerListener {
        override fun onSeekComplete() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onPlayStop")
            listeners.forEach { it.onSeekComplete() }
        }
        override fun onSourceChanged(playUrl: String?) {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onPlayPause")
            listeners.forEach { it.onSourceChanged(playUrl) }
        }
        override fun onPlayUrlChanged(playUrl: String?) {
            listeners.forEach { it.onPlayUrlChanged(playUrl) }
        }
        override fun onCompletion() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onPlayComplete")
            // For a live stream, reaching the end is routed into onPlayError so it goes through
            // the same retry logic as a failure.
            if (isLive) {
                onPlayError(XmPlayerException(-1, -1, "直播流结束", NetworkUtils2.isNetworkConnected(BaseApplication.getMyApplicationContext())))
            } else {
                listeners.forEach { it.onCompletion() }
            }
        }
        override fun onVideoSizeChanged(width: Int, height: Int) {
            listeners.forEach { it.onVideoSizeChanged(width, height) }
        }
        override fun onPlayStart() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onPlayStart")
            listeners.forEach { it.onPlayStart() }
            PerformanceStatistic.sharedInstance.clearRoomIfMatch(roomId)
        }
        override fun onSeiData(seiJson: String?, timestamp: Int, bufferDuration: Long) {
            try {
                // A null SEI is parsed as an empty object, whose type is 0, so it is simply
                // forwarded.
                val json = JSONObject(seiJson ?: "{}")
                // Delay-report SEI (type 1000) is consumed here and not passed on to listeners
                if (json.optInt("type") == 1000) {
                    val cTime = json.optLong("currentTime", 0)
                    if (cTime > 0 && TimeSynchronizer.getInstance().isTimeReady && !TextUtils.isEmpty(playUrl)) {
                        val nowTime = TimeSynchronizer.getInstance().currentTimeMillis
                        // For example nowTime 10000, cTime 9000 and bufferDuration 300 give a 700
                        // ms delay; the report is sent only when both delay and buffer are
                        // positive.
                        val delayMS = nowTime - cTime - bufferDuration
                        if (delayMS > 0 && bufferDuration > 0) {
                            PlayDelayReporter.getInstance().report(
                                PlayDelayModel(
                                    businessId ?: -1, playUrl!!, delayMS, bufferDuration,
                                    "5.0.6", "3.0.4", System.currentTimeMillis(),
                                    nowTime, json.optLong("localTime", 0),
                                    cTime, json.optString("version", ""),
                                    json.optInt("pushQuality", 0)
                                )
                            )
                        }
                    }
                    // Type 1000 SEI is consumed here even when no report is sent.
                    return
                }
            } catch (e: Exception) {
                // Malformed JSON is printed and then forwarded to listeners unchanged.
                e.printStackTrace()
            }
            listeners.forEach { it.onSeiData(seiJson, timestamp, bufferDuration) }
        }
        override fun onBufferingStart() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onBufferingStart")
            listeners.forEach { it.onBufferingStart() }
        }
        override fun onBufferingStop() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onBufferingStop")
            listeners.forEach { it.onBufferingStop() }
        }
        override fun onPrepared() {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onPrepared")
            listeners.forEach { it.onPrepared() }
        }
        override fun onProgress(currPos: Int, duration: Int) {
            listeners.forEach { it.onProgress(currPos, duration) }
        }
        override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "onMediaSwitch")
            listeners.forEach { it.onTrackChanged(lastModel, curModel) }
        }
        override fun onPlayError(exception: XmPlayerException?): Boolean {
            LiveLogger.logInfoTag("LiveMediaPlayerManager",
                "error---mPlayRetryCount=$playRetryCount  onError:$exception, isVoiceGameMode: $isVoiceGameMode")
            PerformanceStatistic.sharedInstance.clearRoomIfMatch(roomId)
            // && binds tighter than ||, so voice game mode alone is enough to schedule a retry.
            if (isVoiceGameMode || currentCdnStatus == 1 && isLive && playRetryCount < 2 &&
                NetworkUtils2.isNetworkConnected(BaseApplication.getMyApplicationContext())) {
                // Removing first keeps at most one retry pending when errors arrive in a burst.
                mainHandler.removeCallbacks(retryRunnable)
                // A 404 waits 5000 ms, a first retry waits 100 ms, and with one retry made the
                // wait is 1000 ms.
                mainHandler.postDelayed(retryRunnable, when {
                    (exception?.errorCode ?: 0) == 404 -> 5000L
                    playRetryCount == 0 -> 100L
                    else -> playRetryCount * 1000L
                })
                // While a retry is pending, listeners see buffering rather than an error.
                if (!isVoiceGameMode) listeners.forEach { it.onBufferingStart() }
                return true
            }
            playRetryCount = 0
            listeners.forEach { it.onPlayError(exception) }
            return true
        }
    }

    private val retryRunnable = Runnable { onRetryTimeout() }
    private fun onRetryTimeout() {
        // At fire time the conditions are checked again and the player must still be buffering;
        // otherwise the run ends and listeners get onPlayError(null).
        if (currentCdnStatus == 1 && playRetryCount < 2 &&
            NetworkUtils2.isNetworkConnected(BaseApplication.getMyApplicationContext()) && player.isBuffering) {
            // If startPlayLive then returns early (no info or status not 9), no further retry
            // follows unless a new error arrives.
            playRetryCount++
            startPlayLive()
        } else {
            playRetryCount = 0
            listeners.forEach { it.onPlayError(null) }
        }
    }

    private val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts delivered after unregistering are ignored.
            if (!receiverRegistered) return
            val action = intent.action
            // HEADSET_PLUG with state other than 1 (unplugged), or AUDIO_BECOMING_NOISY, which
            // carries no state extra and so reads as 0, triggers a resume check.
            if ((TextUtils.equals(action, "android.intent.action.HEADSET_PLUG") ||
                TextUtils.equals("android.media.AUDIO_BECOMING_NOISY", action)) &&
                intent.getIntExtra("state", 0) != 1) {
                // Repeated broadcasts within 1000 ms collapse into one check.
                mainHandler.removeCallbacks(resumeRunnable)
                mainHandler.postDelayed(resumeRunnable, 1000L)
            }
        }
    }

    private val resumeRunnable = Runnable { checkAndResumePlay() }
    private fun checkAndResumePlay() {
        // Skipped if the receiver was removed, the player reports isLiveStream, or the user is on
        // mic.
        if (!receiverRegistered || player.isLiveStream ||
            StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isOnMic()) return
        // Only a player stuck buffering and not playing gets its media source set again, here with
        // the stored live flag.
        if (player.isBuffering && !player.isPlaying) {
            player.setMediaSource(playUrl, mediaType, playInfo, roomPlayType, isLive)
        }
    }

    private val delayedStartRunnable = Runnable { startPlayStream() }

    override fun release2() {
        // Same teardown as leaveRoom with stopPullStream, but without checking ids or player
        // state.
        businessId = -1; liveId = -1; roomId = -1
        player.release()
        resetState()
    }
    fun isPrepared(): Boolean = player.isPrepared
    fun isPlayingLive(liveId: Long): Boolean = player.isPlayingLive(liveId)
    fun pausePlay() = player.pause()
    fun restoreToMainPlayer(context: Context, willPlay: Boolean) {
        // Leaves the current room with stopPullStream set, so a matching, buffering player is
        // released.
        leaveRoom(true, businessId, roomId)
        PlayerManager.getInstance().setPendingType(-1)
    }

    fun startPlayLive() {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "startPlayLive")
        // Needs a stored source whose status is 9; otherwise nothing starts.
        val info = playInfo ?: return
        if (info.status != 9) {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "startPlayLive, live is not playing: , $roomId")
            return
        }
        // If the player holds neither the stored room nor the stored live, that content is paused
        // first.
        if (!player.isPlayingRoom(roomId ?: -1) && !player.isPlayingLive(liveId ?: -1)) {
            player.pause()
            Logger.d("LiveMediaPlayerManager", "startPlayLive,播放器里播放的不是当前直播间的流")
        }
        // The stream is started only when not on mic, the player is idle and a URL was stored.
        if (!StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isOnMic() && !player.isPlaying && playUrl != null) {
            startPlayStream()
        }
    }

    fun setRoomId(roomId: Long) { this.roomId = roomId }
    /**
     * True once release2 or leaveRoom has dropped the room (its ids reset to -1), until a room id is
     * set again.
     */
    fun isReleased(): Boolean = roomId == -1L
    override fun setSurface(surface: Surface?) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "removeSurface")
        player.setSurface(surface)
    }
    override fun releaseSurface(surface: Surface?) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "bindSurface")
        player.setPreviewSurface(surface)
    }
    override fun onNetworkChanged(context: Context?, intent: Intent?) {
        Logger.i("LiveMediaPlayerManager", "onNetWork change onReceive $intent")
        // Ignored before any stream has started since a reset, for intents other than connectivity
        // changes, and when the player is not buffering.
        if (context == null || intent == null || needReset ||
            "android.net.conn.CONNECTIVITY_CHANGE" != intent.action || !player.isBuffering) return
        // `!= false` also returns when no play info is stored.
        if (playInfo?.needInterceptNetChangeAutoPlay() != false) return
        // Only these business ids restart automatically on a network change.
        if (businessId == 1 || businessId == 4 || businessId == 10000 || businessId == 5) {
            startPlayLive()
        }
    }
    override fun setPlaybackSpeed(speed: Float) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "setSpeed=$speed")
        player.setSpeed(speed)
    }
    override fun getPlaybackSpeed(): Float = player.getSpeed()
    override fun isPlayingRoom(roomId: Long): Boolean = player.isPlayingRoom(roomId)
    override fun setPlaySource(playInfo: IPlaySourceInfo?, roomPlayType: String?) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "updateNotification:roomPlayType=$roomPlayType   roomId=${playInfo?.roomId}")
        // The source is replaced only for the same room and play type, or for two live_course
        // LiveInfo sources with the same liveId; anything else is ignored, and the URL is never
        // changed here.
        if (playInfo?.roomId == this.playInfo?.roomId && roomPlayType == this.roomPlayType) {
            this.playInfo = playInfo
            player.updatePlayInfo(playInfo, roomPlayType)
        } else if (roomPlayType == "live_course" && this.roomPlayType == "live_course" &&
            playInfo is LiveInfo && this.playInfo is LiveInfo && (this.playInfo as LiveInfo).liveId == playInfo.liveId) {
            this.playInfo = playInfo
            player.updatePlayInfo(playInfo, roomPlayType)
        }
    }
    override fun getPlayUrl(): String? = playUrl
    override fun setCdnStatus(cdnStatus: Int) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "updateCdnStatus:$cdnStatus   currentCdnstatus=$currentCdnStatus")
        currentCdnStatus = cdnStatus
        // Values other than 1 and 2 are only stored.
        when (cdnStatus) {
            1 -> {
                mainHandler.removeCallbacks(delayedStartRunnable)
                if (!isPlaying()) {
                    val timeSince = System.currentTimeMillis() - lastCdnChangeTime
                    LiveLogger.logInfoTag("LiveMediaPlayerManager", "cdn变化，开始拉流:$timeSince")
                    // For example a switch to 1 eight seconds after a switch to 2 posts
                    // resumeIfIdle after 2000 ms; after twenty seconds the stream restarts at
                    // once.
                    if (timeSince < 15000) {
                        mainHandler.postDelayed({ resumeIfIdle() }, 2000L)
                    } else {
                        startPlayLive()
                    }
                }
            }
            2 -> {
                lastCdnChangeTime = System.currentTimeMillis()
                LiveLogger.logInfoTag("LiveMediaPlayerManager", "cdn变化，暂停播放")
                // The pending retry is cancelled and joinRoom pauses the player if it is buffering
                // the current room.
                mainHandler.removeCallbacks(retryRunnable)
                joinRoom(businessId, roomId)
            }
        }
    }
    /**
     * Checked again because the status or playback may have changed during the 2000 ms wait.
     */
    private fun resumeIfIdle() { if (currentCdnStatus == 1 && !isPlaying()) startPlayLive() }
    /**
     * True only when the player is playing and its content matches the stored room id or live id.
     */
    override fun isPlaying(): Boolean {
        if (!player.isPlaying) return false
        val rid = roomId; if (rid != null && isPlayingRoom(rid)) return true
        return isPlayingLive(liveId ?: -1)
    }
    override fun seekTo(position: Int) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "seek=$position")
        player.seekTo(position)
    }
    override fun joinRoom(businessId: Int?, roomId: Long?) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "stopPlay")
        // Only pauses, and only for the current business and room ids while the player is
        // buffering.
        if (this.businessId == businessId && this.roomId == roomId && player.isBuffering) {
            LiveLogger.logInfoTag("LiveMediaPlayerManager", "stopPlayLive")
            player.pause()
        }
    }
    override fun leaveRoom(stopPullStream: Boolean, businessId: Int?, roomId: Long?) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "destroy   stopPullStream=$stopPullStream")
        if (this.businessId == businessId && this.roomId == roomId && player.isBuffering) {
            // When preload is on and the current URL equals the preload record's URL, playback is
            // kept and nothing is released.
            if (PreloadPlayerManager.isPreloadEnabled && isPlaying()) {
                val currentPlayUrl = playUrl ?: ""
                val recordUrl = PreloadPlayerManager.instance.liveRecord?.playUrl
                if (currentPlayUrl == recordUrl) {
                    Logger.i("feed可见性", "退到直播首页，无需暂停播放")
                    return
                }
            }
            // Without stopPullStream a matching call changes nothing; with it the ids become -1
            // and all state is reset.
            if (stopPullStream) {
                this.roomId = -1; this.liveId = -1; this.businessId = -1
                player.release()
                resetState()
            }
        } else {
            // The non-matching branch only logs.
            if ((this.roomId ?: -1L) == -1L) Logger.i("LiveMediaPlayerManager", "重复调用destroy方法")
            if (!player.isBuffering) Logger.i("LiveMediaPlayerManager", "当前播放器不是直播的声音")
        }
    }
    override fun removeListener(listener: PlayerListener) { listeners.remove(listener) }
    /**
     * Adding the same listener twice has no effect.
     */
    override fun addListener(listener: PlayerListener) { if (!listeners.contains(listener)) listeners.add(listener) }
    override fun startPlay(playSourceInfo: IPlaySourceInfo?, roomBizType: Int, roomPlayType: String?, playUrl: String?, mediaType: Int, isLive: Boolean) {
        startPlayCheckMic(playSourceInfo, roomBizType, roomPlayType, playUrl, mediaType, isLive, true)
    }
    override fun startPlayCheckMic(playSourceInfo: IPlaySourceInfo?, roomBizType: Int, roomPlayType: String?, playUrl: String?, mediaType: Int, isLive: Boolean, checkOnMic: Boolean) {
        LiveLogger.logInfoTag("ptl-playstream", "setMediaSourceAndRoomDetail")
        // The player is reset once after construction or after resetState, before any source is
        // applied.
        if (needReset) { needReset = false; player.reset() }
        // A null source or empty URL stores nothing and starts nothing, though the reset above has
        // already run.
        if (playSourceInfo != null && !TextUtils.isEmpty(playUrl)) {
            this.playInfo = playSourceInfo
            this.businessId = roomBizType
            this.mediaType = mediaType
            this.roomPlayType = roomPlayType
            this.playUrl = playUrl
            this.isLive = isLive
            // liveId is taken only from LiveInfo sources, and roomId only when positive; otherwise
            // the previous values stay.
            if (playSourceInfo is LiveInfo) this.liveId = playSourceInfo.liveId
            if (playSourceInfo.roomId > 0) this.roomId = playSourceInfo.roomId
            if (!isLive) {
                startPlayStream(checkOnMic)
            } else if (playSourceInfo.status == 9) {
                // Status 9 right after a status 5 or 1 waits 5000 ms via delayedStartRunnable;
                // with lastPlayStatus -1 it starts at once.
                if (lastPlayStatus != 5 && lastPlayStatus != 1) startPlayStream(checkOnMic)
                else { LiveLogger.logInfoTag("LiveMediaPlayerManager", "刚开播，先不拉流"); mainHandler.postDelayed(delayedStartRunnable, 5000) }
            } else if (playSourceInfo.status == 5) {
                // A status-5 source sets CDN status 2, which blocks retries until setCdnStatus(1)
                // arrives.
                currentCdnStatus = 2
            }
            // Stored so the next source can tell whether the live has only just started.
            lastPlayStatus = playSourceInfo.status
        }
    }
    fun resumePlay() {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "resumePlay")
        player.start()
    }
    /**
     * -1 means no source seen since construction or the last reset.
     */
    private var lastPlayStatus = -1
    private fun startPlayStream(checkOnMic: Boolean = true) {
        LiveLogger.logInfoTag("LiveMediaPlayerManager", "startPlayStream")
        // When the on-mic check blocks the start, neither the receiver nor the network listener is
        // registered.
        if (checkOnMic && StreamStateManager.getInstance(BaseApplication.getMyApplicationContext()).isOnMic()) return
        registerHeadsetReceiver()
        NetWorkChangeReceiver.addListener(this)
        player.setMediaSource(playUrl, mediaType, playInfo, roomPlayType)
    }
    private fun registerHeadsetReceiver() {
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction("android.intent.action.HEADSET_PLUG")
                addAction("android.media.AUDIO_BECOMING_NOISY")
            }
            try {
                BaseApplication.getMyApplicationContext()?.let {
                    // Flag 2 is passed as the receiver-export flag to
                    // Context.registerReceiver.
                    it.registerReceiver(headsetReceiver, filter, 2)
                }
                // Marked registered only if registerReceiver did not throw.
                receiverRegistered = true
            } catch (e: Exception) { Logger.i("LiveMediaPlayerManager", Log.getStackTraceString(e)) }
        }
    }
    private fun unregisterHeadsetReceiver() {
        if (receiverRegistered) {
            try {
                BaseApplication.getMyApplicationContext()?.unregisterReceiver(headsetReceiver)
                receiverRegistered = false
            } catch (e: Exception) { e.printStackTrace() }
        }
    }
    private fun resetState() {
        // Pending retries and delayed starts are cancelled so nothing restarts after release.
        mainHandler.removeCallbacks(retryRunnable)
        mainHandler.removeCallbacks(delayedStartRunnable)
        player.prepare()
        // With needReset set, the next startPlayCheckMic resets the player before use.
        needReset = true
        playUrl = null; roomPlayType = null; playInfo = null
        lastPlayStatus = -1; currentCdnStatus = 1
        playRetryCount = 0; lastCdnChangeTime = 0
        unregisterHeadsetReceiver()
        // Stops network changes from triggering startPlayLive after the room is dropped.
        NetWorkChangeReceiver.removeListener(this)
    }

    /**
     * Holds the one instance that the companion's instance property returns.
     */
    private object Holder {
        val instance = LiveMediaPlayerManager()
    }
}
