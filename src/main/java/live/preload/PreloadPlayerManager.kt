/*
 * Starts live streams early from a feed and keeps one shared player state for them, either as
 * audio through LiveMediaPlayerManager or as video through LiveVideoPlayerManager drawn into an
 * XmPlayerVideoView. The shared instance remembers the last requested LiveRoomInfo in liveRecord,
 * together with the flags isPlayingInFeed and isLastPlaying. The public preload entries compare a
 * new record's liveId, roomId and play URL with liveRecord and with the room PlayerManager is
 * playing, so an identical stream is not restarted. Video preloading starts playback first and
 * then binds the view through updatePlayerView, which moves the surface callback to the new view
 * and sizes it through the layout methods. A registered LiveVideoCallback resizes the view when
 * the video size or the PK layout changes, and pauseMediaSource and releasePlayer reset the flags
 * so the next preload starts fresh.
 */
package live.preload

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import app.async.TaskScheduler
import app.live.player2.LiveVideoPlayerManager
import app.livelog.LiveLogger
import app.livestream.LiveClientManager
import player.PlayerManager
import app.playback.LivePlayHelper
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.util3.AppForegroundUtil
import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.common.lib.manager.PerformanceStatistic
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import live.audio.callback.LiveInfo
import app.live.callback.LiveVideoCallback
import display.orientation.ResolutionRatio
/**
 * Callers reach it through the instance created in SingletonHolder, so the state below is shared
 * by everyone who uses instance.
 */
class PreloadPlayerManager {

    /**
     * Holds the last record passed to a preload call. It is replaced before the URL check, so it
     * holds the new record even when an empty URL stopped playback from starting. clearRecord and
     * releasePlayer set it to null.
     */
    var liveRecord: LiveRoomInfo? = null
        private set

    /**
     * A weak reference so the manager does not keep the view alive. Every read goes through get()
     * and tolerates null.
     */
    private var playerViewRef: WeakReference<XmPlayerVideoView>? = null

    /**
     * Set to true when a preload starts playback and cleared by pauseMediaSource. It gates surface
     * binding in onSurfaceReady and the alpha reveal in onRenderingStart.
     */
    private var isPlayingInFeed = false
    private var preloadAudioFlag = false
    private var isScroll = false

    /**
     * Last known video size, taken from the player in updatePlayerView or from onVideoSizeChanged.
     * A value of 0 makes updatePlayerViewLayoutParams fall back to the isHorizontal defaults.
     */
    private var playerHeight = 0
    private var playerWidth = 0

    /**
     * Registered with LiveVideoPlayerManager on the first video preload and removed in
     * releasePlayer. Later preloads reuse it, so its captured isHorizontal stays the value it was
     * created with until release.
     */
    private var mVideoPlayerCallback: LiveVideoCallback? = null

    /**
     * Tri-state: true after a video preload, false after an audio preload, and null after pause or
     * release. Each dedup check needs the matching value, so null always forces a restart.
     */
    private var isLastPlaying: Boolean? = null


    companion object {

        /**
         * Only chooses between the two top offsets in getTopOffset.
         */
        var isPreloadEnabled: Boolean = false

        /**
         * Passed negated as the last argument of both start calls.
         */
        var isAudioOn: Boolean = true

        @JvmStatic
        val instance: PreloadPlayerManager = SingletonHolder.getInstance()

        /**
         * Status bar height plus 128 dp when preloading is enabled, otherwise 135 dp, both
         * converted to pixels. It is used as the top margin of landscape and PK layouts.
         */
        @JvmStatic
        fun getTopOffset(): Int {
            return if (isPreloadEnabled) {
                DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dip2px(
                    BaseApplication.getMyApplicationContext(), 128f
                )
            } else {
                DensityUtils.getStatusBarHeight(BaseApplication.getMyApplicationContext()) + DensityUtils.dip2px(
                    BaseApplication.getMyApplicationContext(), 135f
                )
            }
        }
    }

    /**
     * A Kotlin object, so the single INSTANCE is built once, on first access.
     */
    object SingletonHolder {
        private val INSTANCE = PreloadPlayerManager()
        fun getInstance(): PreloadPlayerManager = INSTANCE
    }

    /**
     * Starts video playback for liveInfo unless the last state was video with the same liveId and
     * URL and the feed is still playing. If liveInfo is null, liveRecord becomes null and nothing
     * starts.
     */
    private fun preloadVideoPrivate(liveInfo: LiveRoomInfo?, isScroll: Boolean = false) {
        Logger.e("qmc_test_player", "preloadVideoResourcePrivate ")
        // When a minimised room was marked and the new record is a different room, the mark is
        // cleared. A null record compares as room 0.
        if (LiveUtils2.isMarkClickMinimumLiveRoom()) {
            val relativeRoomId = LiveUtils2.getMarkClickMinimumLiveRoomId()
            val liveRecordId = liveInfo?.relativeRoomId ?: 0
            if (relativeRoomId != liveRecordId) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("qmc_test_player", "markClickMinimumLiveRoom为false")
                LiveUtils2.setMarkClickMinimumLiveRoom(false)
            }
        }

        val oldLiveId = liveRecord?.liveId
        val newLiveId = liveInfo?.liveId

        val oldUrl = liveRecord?.getPlayUrl()
        val newUrl = liveInfo?.getPlayUrl()

        val isPlayingInFeedPage = isPlayingInFeed

        Logger.i("qmc_test_player", "preloadVideoResource oldLiveId $oldLiveId newLiveId $newLiveId")
        Logger.i("qmc_test_player", "preloadVideoResource oldUrl $oldUrl newUrl $newUrl")
        Logger.i("qmc_test_player", "preloadVideoResource isPlayingInFeedPage $isPlayingInFeedPage")

        // For example, a second call with liveId 7 and the same URL while the feed plays returns
        // here and leaves liveRecord untouched. The String? equals treats two null URLs as equal.
        if (isLastPlaying == true && oldLiveId == newLiveId && oldUrl.equals(newUrl) && isPlayingInFeedPage) {
            Logger.e("qmc_test_player", "preloadVideoResource 参数一致")
            return
        }

        this.liveRecord = liveInfo

        liveInfo?.let {
            // An empty URL shows a toast, logs the record with a stack trace and returns before
            // any flag changes. This return leaves the whole method, not just the let block.
            if (TextUtils.isEmpty(it.getPlayUrl())) {
                ToastUtil.showToast("视频播放地址为空！！！！！！")
                LiveLogger.logInfoTag("qmc_test_player", "视频播放地址为空：${Log.getStackTraceString(Throwable())}")
                LiveLogger.logInfoTag("qmc_test_player", "视频播放地址为空：$it")
                return
            }
            Logger.i("qmc_test_player", "preloadVideoResource 14 mVideoPlayerCallback $mVideoPlayerCallback")
            // Created and registered only once, which keeps repeated preloads from stacking
            // callbacks on the player.
            if (mVideoPlayerCallback == null) {
                mVideoPlayerCallback = createVideoPlayerCallback(it.getPlayUrl(), it.isHorizontal())
                LiveVideoPlayerManager.getInstance().addCallback(mVideoPlayerCallback)
            }
            // Both flags are set before the start call, so a surface or render event that arrives
            // during startup already sees the feed as playing.
            isPlayingInFeed = true
            isLastPlaying = true

            this.isScroll = isScroll

            PerformanceStatistic.sharedInstance.setPageEnterTime(System.currentTimeMillis())
            // The source info is set first. Then the URL starts with the fixed arguments 2 and
            // 16:9 and the negated isAudioOn.
            LiveVideoPlayerManager.getInstance().setPlaySource(
                toRecordInfo(it),
                toBizString(it.getType()),
                it.getType()
            )
            LiveVideoPlayerManager.getInstance().startPlaybackChecked(
                it.getPlayUrl(),
                2,
                ResolutionRatio.LANDSCAPE_16_9,
                !isAudioOn
            )
            Logger.i(
                "qmc_test_player",
                "preloadVideoResource setRoomDetail  setVideoPath"
            )
        }
    }

    /**
     * Unregisters the callback and forgets the record and the view. isPlayingInFeed is left as it
     * is, while the null isLastPlaying makes the next preload restart. clear() empties the
     * reference, so later get() calls return null.
     */
    fun releasePlayer() {
        LiveVideoPlayerManager.getInstance().removeCallback(mVideoPlayerCallback)
        mVideoPlayerCallback = null
        liveRecord = null
        playerViewRef?.clear()
        isLastPlaying = null
    }

    /**
     * Drops the preloaded record once a room has taken over its stream, so it is used once.
     */
    fun clearRecord() {
        // Flags stay set, but with no record the next dedup compares against null ids, so any
        // non-null record restarts playback.
        liveRecord = null
    }

    fun setPlayingInFeed(isPlaying: Boolean) {
        isPlayingInFeed = isPlaying
    }


    /**
     * Off the main thread, the method posts itself to the main handler and returns, so the view is
     * only touched on the UI thread. With ratio 0 the height is 8/9 of the screen width, for
     * example 1080 becomes 960. Otherwise it is width times ratio.
     */
    fun updateMicPkPlayerViewLayoutParams(playerView: XmPlayerVideoView?, ratioSize: Float) {
        if (playerView == null) return
        Logger.i("ymc", "PreloadPlayerManager updateMicPkPlayerViewLayoutParams: $ratioSize")
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskScheduler.mainHandler().post {
                updateMicPkPlayerViewLayoutParams(playerView, ratioSize)
            }
            return
        }
        val layoutParams = playerView.layoutParams
        if (ratioSize == 0f) {
            layoutParams?.height = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 8 / 9
        } else {
            layoutParams?.height = (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * ratioSize).toInt()
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = getTopOffset()
        }

        // Assigning the params back makes the view apply the new height and margin.
        playerView.layoutParams = layoutParams
    }

    /**
     * Same thread hop and margin rule as the mic PK version, but a ratio of 0 gives 2/3 of the
     * screen width, for example 1080 becomes 720.
     */
    fun updatePkPlayerViewLayoutParams(playerView: XmPlayerVideoView?, ratioSize: Float) {
        Logger.d("qmc_test15", "updatePkPlayerViewLayoutParams")
        if (playerView == null) return

        Logger.i("ymc", "PreloadPlayerManager updatePkPlayerViewLayoutParams: $ratioSize")
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskScheduler.mainHandler().post {
                updatePkPlayerViewLayoutParams(playerView, ratioSize)
            }
            return
        }

        val layoutParams = playerView.layoutParams
        if (ratioSize == 0f) {
            layoutParams?.height = DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * 2 / 3
        } else {
            layoutParams?.height = (DensityUtils.getScreenWidth(BaseApplication.getMyApplicationContext()) * ratioSize).toInt()
        }
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = getTopOffset()
        }

        playerView.layoutParams = layoutParams
    }

    /**
     * The PK checks run before the thread hop because both delegates do their own hop. ratio is
     * only used by those PK branches. The view must already have layout params, since height is
     * set here without a null check.
     */
    fun updatePlayerViewLayoutParams(
        playerView: XmPlayerVideoView?,
        isHorizontal: Boolean,
        width: Int,
        height: Int,
        ratio: Float
    ) {
        Logger.d("qmc_test15", "updatePlayerViewLayoutParams")
        if (playerView == null) return
        if (LiveVideoPlayerManager.getInstance().isUsingPkLayout()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--pk", "updatePlayerViewLayoutParams isUsePkLayout")
            updatePkPlayerViewLayoutParams(playerView, ratio)
            return
        } else if (LiveVideoPlayerManager.getInstance().isUsingMicPkLayout()) {
            LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--pk", "updatePlayerViewLayoutParams isUseMicPkLayout")
            updateMicPkPlayerViewLayoutParams(playerView, ratio)
            return
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskScheduler.mainHandler().post {
                updatePlayerViewLayoutParams(playerView, isHorizontal, width, height, ratio)
            }
            return
        }
        LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--pk", "updatePlayerViewLayoutParams")
        val layoutParams = playerView.layoutParams
        // A known size wins. Portrait (height greater than width) fills the parent with no top
        // margin. Landscape scales to the screen width: a 1280x720 video on a 1080-px screen gives
        // 720*1080/1280 = 607 px, using integer division.
        if (width != 0 && height != 0) {
            playerView.setVideoSize(width, height)
            if (height > width) {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = 0
                }
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.topMargin = getTopOffset()
                }
                layoutParams.height = (height * DensityUtils.getScreenWidth(
                    BaseApplication.getMyApplicationContext()
                )) / width
            }
            playerView.layoutParams = layoutParams
            return
        }
        // With no size known, the default size comes from the orientation flag alone. Landscape
        // gets 1080*9/16 = 607 px on the same screen.
        if (!isHorizontal) {
            playerView.setVideoSize(720, 1280)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = 0
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            playerView.setVideoSize(1280, 720)
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = getTopOffset()
            }
            layoutParams.height = DensityUtils.getScreenWidth(
                BaseApplication.getMyApplicationContext()
            ) * 9 / 16
        }
        playerView.layoutParams = layoutParams
    }

    /**
     * Moves rendering to playerView. isContinuePlay chooses alpha 1 when the stream is already
     * running, or alpha 0 until onRenderingStart reveals the first frame.
     */
    private fun updatePlayerView(playerView: XmPlayerVideoView, isHorizontal: Boolean, isContinuePlay: Boolean) {
        // Hide old player view and unbind
        playerViewRef?.get()?.let {
            it.visibility = View.INVISIBLE
        }
        playerViewRef?.get()?.setSurfaceCallback(null)

        // Show new player view and bind
        Logger.e("qmc_test_player", "updatePlayerView isContinuePlay $isContinuePlay")
        playerView.visibility = View.VISIBLE
        playerView.alpha = if (isContinuePlay) 1f else 0f
        playerView.setAspectRatio(1)
        playerViewRef = WeakReference(playerView)
        // The callback binds the player whenever a new surface appears while the feed is playing,
        // and unbinds when the surface is destroyed.
        playerView.setSurfaceCallback(object : XmPlayerVideoView.SurfaceCallback {
            override fun onSurfaceReady(surface: Surface) {
                if (isPlayingInFeed) {
                    Logger.e("qmc_test_player", "onSurfaceReady bindPlayerView")
                    LiveCommonUtils2.LiveLog.logInfoWithTag(
                        "duruochen--home",
                        "updatePlayerView  bind预览surface"
                    )
                    LiveVideoPlayerManager.getInstance().bindPlayerView(playerView)
                }
            }

            override fun onSurfaceDestroyed() {
                LiveVideoPlayerManager.getInstance().removePlayerView(playerView)
                LiveCommonUtils2.LiveLog.logInfoWithTag(
                    "duruochen--home",
                    "updatePlayerView  预览surface   onSurfaceDestroyed"
                )
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
            }

            override fun onRenderReady() {
                LiveVideoPlayerManager.getInstance().notifyPlayerViewChanged(playerView)
            }
        })
        // These may still be 0 if the player has no size yet, which makes the layout fall back to
        // isHorizontal.
        playerWidth = LiveVideoPlayerManager.getInstance().getVideoWidth()
        playerHeight = LiveVideoPlayerManager.getInstance().getVideoHeight()
        LiveCommonUtils2.LiveLog.logInfoWithTag(
            "feed可见性",
            "updatePlayerViewLayoutParams  isHorizontal=$isHorizontal width=$playerWidth height=$playerHeight"
        )
        updatePlayerViewLayoutParams(
            playerView,
            isHorizontal,
            playerWidth,
            playerHeight,
            LiveClientManager.getInstance().parseRatio(LiveVideoPlayerManager.getInstance().getLayoutSize())
        )

        Logger.i("qmc_test_player", "to bindPlayerView")
        // A view whose surface already exists is bound right away, while the callback above
        // handles surfaces created later.
        if (playerView.surface?.isValid == true) {
            Logger.e("qmc_test_player", "real bindPlayerView")
            LiveCommonUtils2.LiveLog.logInfoWithTag(
                "duruochen--home",
                "updatePlayerView  直接bind预览的surface:isHorizontal=$isHorizontal"
            )
            LiveVideoPlayerManager.getInstance().bindPlayerView(playerView)
        }
    }

    /**
     * Room id of PlayerManager's current sound, through LivePlayHelper. The dedup checks use it so
     * that a preload is only skipped while the player is still on that room.
     */
    fun getCurrentRoomId(): Long {
        return LivePlayHelper.getLiveRoomIdIfLive(
            PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentSound
        )
    }

    fun preloadedAudio(): Boolean = preloadAudioFlag

    fun isPlayingInFeed(): Boolean = isPlayingInFeed

    /**
     * True only for record types 4 and 10000, and false when there is no record.
     */
    fun isVideoLive(): Boolean {
        val liveInfo = liveRecord
        return liveInfo?.getType() == 4 ||
            liveInfo?.getType() == 10000
    }

    fun pauseMediaSource() {
        Logger.e("qmc_test_player", " pauseMediaSource")
        LiveCommonUtils2.LiveLog.logInfoWithTag("duruochen--home", "pauseMediaSource")
        // With no record the method returns before the flags are reset, so they keep their values.
        val liveInfo = liveRecord ?: return

        val currentSound = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentSound
        // The room call runs only when the current sound is a live one and the feed was playing,
        // using the record's type and relative room id.
        if (currentSound != null && currentSound.isKindOfLive()) {
            if (isPlayingInFeed) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("feed可见性", "stopPlayLive")
                LiveMediaPlayerManager.instance.joinRoom(liveInfo.getType(), liveInfo.getRelativeRoomId())
                Logger.e("qmc_test_player", " pauseMediaSource stopPlayLive")
            }
        }

        isPlayingInFeed = false
        isScroll = false
        isLastPlaying = null
    }

    /**
     * Audio counterpart of the video preload. It uses no view and registers no callback, and it
     * marks isLastPlaying false so a later video preload of the same room restarts.
     */
    fun preloadAudioResource(liveRoomInfo: LiveRoomInfo?, isScroll: Boolean = false) {
        Logger.d("qmc_test_player", "preloadAudioResource 1")
        if (LiveUtils2.isMarkClickMinimumLiveRoom()) {
            val relativeRoomId = LiveUtils2.getMarkClickMinimumLiveRoomId()
            val liveRecordId = liveRoomInfo?.relativeRoomId ?: 0
            if (relativeRoomId != liveRecordId) {
                LiveCommonUtils2.LiveLog.logInfoWithTag("qmc_test_player", "markClickMinimumLiveRoom为false")
                LiveUtils2.setMarkClickMinimumLiveRoom(false)
            }
        }

        val oldLiveId = liveRecord?.liveId
        val newLiveId = liveRoomInfo?.liveId

        val oldRoomId = liveRecord?.roomId
        val newRoomId = liveRoomInfo?.roomId

        val oldUrl = liveRecord?.getPlayUrl()
        val newUrl = liveRoomInfo?.getPlayUrl()

        val isPlayingInFeedPage = isPlayingInFeed

        val currentPlayerRoomId = getCurrentRoomId()
        val roomIdIsSame = newRoomId != null && (newRoomId == currentPlayerRoomId)

        Logger.i("qmc_test_player", "preloadAudioResource getCurrentPlayerRoomId ${getCurrentRoomId()} newRoomId $newRoomId")
        Logger.i("qmc_test_player", "preloadAudioResource currentSound ${PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).currentSound}")

        Logger.i("qmc_test_player", "preloadAudioResource oldLiveId $oldLiveId newLiveId $newLiveId")
        Logger.i("qmc_test_player", "preloadAudioResource oldUrl $oldUrl newUrl $newUrl")
        Logger.i("qmc_test_player", "preloadAudioResource isPlayingInFeedPage $isPlayingInFeedPage  roomIdSameAsPlayerRoomId $roomIdIsSame")

        // A skip needs all of these: the last preload was audio, the liveId is the same, the new
        // roomId is what the player plays, the roomId and URL match the record, and the feed is
        // playing. For example, record room 5, player room 5 and the same URL returns here.
        if (isLastPlaying == false && oldLiveId == newLiveId && roomIdIsSame) {
            if (oldRoomId != null && newRoomId == oldRoomId && oldUrl.equals(newUrl) && isPlayingInFeedPage) {
                Logger.d("qmc_tqmc_test_playerest20", "preloadAudioResource 3")
                return
            }
        }
        Logger.d("qmc_test_player", "preloadAudioResource 4")
        // A null record still replaces liveRecord. roomIdIsSame is false for it, so it never takes
        // the skip above.
        this.liveRecord = liveRoomInfo

        liveRoomInfo?.let {
            LiveCommonUtils2.LiveLog.logInfoWithTag("qmc_test_player", "预加载音频直播：XmLivePerformanceStatistic  播放地址:${it.getPlayUrl()}")
            if (TextUtils.isEmpty(it.getPlayUrl())) {
                ToastUtil.showToast("播放地址为空！！！！！！")
                LiveLogger.logInfoTag("qmc_test_player", "播放地址为空：${Log.getStackTraceString(Throwable())}")
                LiveLogger.logInfoTag("qmc_test_player", "播放地址为空：$it")
                Logger.d("qmc_test_player", "preloadAudioResource 5")
                return
            }
            Logger.d("qmc_test_player", "preloadAudioResource 6")

            isPlayingInFeed = true
            this.isScroll = isScroll

            PerformanceStatistic.sharedInstance.setPageEnterTime(System.currentTimeMillis())
            // Starts through the media player with the record adapter, its type and biz string,
            // the URL, the fixed arguments 1 and true, and the negated isAudioOn.
            LiveMediaPlayerManager.instance.startPlayCheckMic(
                toRecordInfo(it),
                it.getType(),
                toBizString(it.getType()),
                it.getPlayUrl(),
                1,
                true,
                !isAudioOn
            )
        }

        // Reached when the record was null or playback started, but not after the empty-URL return
        // inside let.
        isLastPlaying = false
    }

    /**
     * Entry point for video preloads from the feed. If isHorizontal is missing from the record,
     * landscape is assumed.
     */
    fun preloadVideoResource(liveRoomInfo: LiveRoomInfo?, playerView: XmPlayerVideoView, isScroll: Boolean = false) {
        Logger.e(
            "qmc_test_player",
            "preloadVideoResource playerView ${playerView.hashCode()} playerViewParent ${playerView.parent?.hashCode()} liveRecord roomId ${liveRoomInfo?.roomId}  " +
                "liveId ${liveRoomInfo?.liveId} playerView ${playerView.visibility} playerView paren ${playerView.parent}"
        )
        Logger.e("qmc_test_player", "preloadVideoResource ${AppForegroundUtil.isForeground()}")

        val oldLiveId = liveRecord?.liveId
        val newLiveId = liveRoomInfo?.liveId

        val oldUrl = liveRecord?.getPlayUrl()
        val newUrl = liveRoomInfo?.getPlayUrl()

        val oldRoomId = liveRecord?.roomId
        val newRoomId = liveRoomInfo?.roomId

        val currentPlayerRoomId = getCurrentRoomId()
        val roomIdIsSame = newRoomId != null && (newRoomId == currentPlayerRoomId)

        val isPlayingInFeedPage = isPlayingInFeed
        Logger.i("qmc_test_player", "preloadVideoResource oldLiveId $oldLiveId newLiveId $newLiveId")
        Logger.i("qmc_test_player", "preloadVideoResource oldUrl $oldUrl newUrl $newUrl")
        Logger.i(
            "qmc_test_player",
            "preloadVideoResource isPlayingInFeedPage $isPlayingInFeedPage  roomIdSameAsPlayerRoomId $roomIdIsSame"
        )

        // Same stream, same room and the player still on that room: the view is only rebound, at
        // full alpha, when the feed was paused or a different view is passed.
        if (isLastPlaying == true && oldLiveId == newLiveId && newUrl == oldUrl && newRoomId == oldRoomId && roomIdIsSame) {
            val isSameView = playerView == playerViewRef?.get()
            Logger.d("qmc_test_player", "preloadVideoResource playerViewChange ${!isSameView}")
            if (!isPlayingInFeedPage || !isSameView) {
                Logger.d("qmc_test_player", "preloadVideoResource 21")
                updatePlayerView(playerView, liveRoomInfo?.isHorizontal ?: true, true)
            }
            isPlayingInFeed = true
        } else {
            Logger.d("qmc_test_player", "preloadVideoResource 3")
            preloadVideoPrivate(liveRoomInfo)
            updatePlayerView(playerView, liveRoomInfo?.isHorizontal ?: true, false)
        }

        // Set here whether or not preloadVideoPrivate started anything.
        isLastPlaying = true
    }

    /**
     * Each event reads the view through playerViewRef, so the callback always acts on whichever
     * view updatePlayerView bound last.
     */
    private fun createVideoPlayerCallback(playUrl: String, isHorizontal: Boolean): LiveVideoCallback {
        Logger.i("qmc_test_player", "createVideoPlayerCallback")
        return object : LiveVideoCallback {
            // A normal layout reuses the stored video size, so leaving PK mode brings back the
            // size-based height.
            override fun onPkLayoutChanged(usePkLayout: Boolean, useMicPkLayout: Boolean, ratioSize: String) {
                Logger.e("qmc_test_player", "receiveMicPkModeChanged usePkLayout $usePkLayout useMicPkLayout $useMicPkLayout")
                val ratio = LiveClientManager.getInstance().parseRatio(ratioSize)
                if (usePkLayout) {
                    updatePkPlayerViewLayoutParams(playerViewRef?.get(), ratio)
                } else if (useMicPkLayout) {
                    updateMicPkPlayerViewLayoutParams(playerViewRef?.get(), ratio)
                } else {
                    updatePlayerViewLayoutParams(playerViewRef?.get(), isHorizontal, playerWidth, playerHeight, ratio)
                }
            }

            fun onVideoUrlChanged(videoSourceUrl: String) {}

            // A width of 0 is ignored. In PK layouts only the video size changes, so the PK height
            // set earlier stays.
            override fun onVideoSizeChanged(width: Int, height: Int) {
                if (width != 0) {
                    playerWidth = width
                    playerHeight = height
                    playerViewRef?.get()?.let {
                        Logger.e("qmc_test15", "onVideoSizeChanged usePkLayout")
                        if (LiveVideoPlayerManager.getInstance().isUsingPkLayout() || LiveVideoPlayerManager.getInstance().isUsingMicPkLayout()) {
                            playerViewRef?.get()?.setVideoSize(width, height)
                        } else {
                            updatePlayerViewLayoutParams(
                                playerViewRef?.get(),
                                isHorizontal,
                                width,
                                height,
                                LiveClientManager.getInstance().parseRatio(LiveVideoPlayerManager.getInstance().getLayoutSize())
                            )
                        }
                    }
                }
            }

            // Reveals a view that updatePlayerView hid with alpha 0, only while the feed is
            // playing.
            override fun onRenderingStart(videoSourceUrl: String?) {
                if (isPlayingInFeed) {
                    if (playerViewRef?.get()?.alpha == 0f) {
                        playerViewRef?.get()?.alpha = 1f
                        Logger.d("qmc_test_player", "onRenderingStart alpha = 1")
                    }
                }
            }
        }
    }

    /**
     * Types 5 and 10000 get their own names. Every other type maps to live_flv.
     */
    private fun toBizString(type: Int): String {
        return when (type) {
            5 -> "ent_live_flv"
            10000 -> "live_course"
            else -> "live_flv"
        }
    }

    /**
     * Returns null for a null record.
     */
    private fun toRecordInfo(liveRecord: LiveRoomInfo?): LiveInfo? {
        return liveRecord?.let { LiveRecordInfo(it) }
    }

    /**
     * Adapts a room record to LiveInfo, with fixed values for status (9), stream uid (0), the
     * new-home-page flag (true), and an empty avatar and track info. Null strings become empty,
     * and all three cover sizes share coverUrl.
     */
    private class LiveRecordInfo(private val liveRecord: LiveRoomInfo) : LiveInfo {

        override fun getHostAvatar(): String = ""

        override fun getHostNickname(): String = liveRecord.anchorName ?: ""

        override fun getLiveId(): Long {
            // Falls back to relativeRoomId when liveId is 0, for example liveId 0 with
            // relativeRoomId 88 gives 88.
            return if (liveRecord.liveId == 0L) liveRecord.relativeRoomId else liveRecord.liveId
        }

        override fun getLiveType(): Int = liveRecord.type

        override fun getRoomId(): Long {
            return liveRecord.relativeRoomId
        }

        override fun getStatus(): Int = 9

        override fun getStreamUid(): Long = 0

        override fun isFromNewHomePage(): Boolean = true

        override fun largeCoverUrl(): String = liveRecord.coverUrl ?: ""

        override fun middleCoverUrl(): String = liveRecord.coverUrl ?: ""

        override fun smallCoverUrl(): String = liveRecord.coverUrl ?: ""

        override fun title(): String = liveRecord.title ?: ""

        override fun trackInfo(): String = ""
    }
}
