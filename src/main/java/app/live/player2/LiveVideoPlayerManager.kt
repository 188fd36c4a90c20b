/*
 * Wraps the shared LiveMediaPlayerManager in a single LiveVideoPlayerManager. It tracks play
 * state, the bound video view and the PK/mic layout, and passes player events on to the registered
 * LiveVideoCallback listeners. Player events arrive through the inner PlaybackListener, which init
 * registers once. Each handler updates fields such as playState, currentPosition or the video
 * size, then calls the matching callbacks. Callers usually set the source first, then start
 * playback or attach a view, and the surface is bound either at once or when the player reports a
 * source change. SEI JSON from the stream drives the PK and mic layout flags, and
 * releaseRoom/releaseRoomAndReset tear state down only for the room currently recorded.
 */
package app.live.player2

import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.async.TaskScheduler
import app.config3.SchemeConfig
import app.live.player.PlayerListener
import app.livelog.LiveLogger
import app.support2.JsonUtils
import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.live.common.lib.utils.LiveUtils2
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter
import com.obratec.ting.android.live.lib.stream.medainfo.data.PkAndMicInfo
import com.obratec.ting.android.live.lib.stream.mediaplayer.manager.LiveMediaPlayerManager
import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException
import com.obratec.ting.android.player.XMediaplayerImpl
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import live.audio.callback.LiveInfo
import app.live.callback.LiveVideoCallback
import live.player3.LivePlayer
import live.preload.PreloadPlayerManager
import display.orientation.ResolutionRatio
/**
 * 直播视频播放器管理器
 * 统一管理直播视频播放的各种状态和操作
 * 提供对LiveMediaPlayerManager的封装
 * 单例模式，确保全局唯一实例
 */
class LiveVideoPlayerManager {

    /**
     * 单例实例
     */
    companion object {

        /**
         * Taken from InstanceHolder, so both getInstance functions hand out the same object.
         */
        private val sharedInstance: LiveVideoPlayerManager = InstanceHolder.getInstance()

        @JvmStatic
        fun getInstance(): LiveVideoPlayerManager = sharedInstance
    }

    /**
     * 持有单例实例
     */
    object InstanceHolder {
        /**
         * The one instance. Constructing it runs init, which adds playerListener to the shared
         * player core, so every further manager built would register one more listener.
         */
        private val holderInstance: LiveVideoPlayerManager = LiveVideoPlayerManager()

        fun getInstance(): LiveVideoPlayerManager = holderInstance
    }

    // 回调监听列表
    private val callbacks: MutableList<LiveVideoCallback?> = CopyOnWriteArrayList()

    // 当前绑定的视频视图弱引用
    private var videoViewRef: WeakReference<XmPlayerVideoView>? = null
    // 上一个视频视图弱引用
    private var lastVideoViewRef: WeakReference<XmPlayerVideoView>? = null

    // 播放URL
    private var playUrl: String? = null

    // 当前播放时长
    private var currentPosition: Int = 0

    // 播放源信息
    private var playSourceInfo: LiveInfo? = null

    // 是否为特殊播放类型
    private var isSpecialPlayType: Boolean = false

    // 渲染模式
    private var renderMode: Int = 1

    // 播放状态
    private var playState: Int = 3

    // 房间ID
    private var roomId: Long = 0L

    // 播放类型
    private var playType: Int = 0

    // 播放类型名称
    private var playTypeName: String? = null

    // 分辨率比例
    private var resolutionRatio: ResolutionRatio? = null

    // 视频宽度
    private var videoWidth: Int = 0

    // 视频高度
    private var videoHeight: Int = 0

    // 是否请求播放
    private var isPlayRequested: Boolean = false

    // 业务类型
    private var roomBizType: Int = 0

    // 是否使用PK布局
    private var usePkLayout: Boolean = false

    // 是否使用麦位PK布局
    private var useMicPkLayout: Boolean = false

    // 布局尺寸
    private var layoutSize: String = ""

    // PK和麦位信息
    private var pkAndMicInfo: PkAndMicInfo? = null

    // PK状态
    private var pkStatus: Int = 0

    // 连麦数量
    private var anchorMicCount: Int = 0

    // 显示状态
    private var displayState: Int = 1

    // 速度LiveData
    private val speedLiveData: MutableLiveData<Float> = MutableLiveData(1.0f)

    /**
     * 获取当前播放速度
     */
    fun getSpeed(): Float = speedLiveData.value ?: 1.0f

    // 缓冲区Runnable
    private var bufferRunnable: Runnable? = null

    // 播放模式
    private var playMode: Int = 1

    fun getPlayMode(): Int = playMode

    // 屏幕方向（ActivityInfo.SCREEN_ORIENTATION_*），与播放模式一起由播放器视图设置
    private var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    fun getOrientation(): Int = orientation

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * 暂停播放
     */
    fun pause() {
        getMediaPlayerManager().pausePlay()
    }

    /**
     * 恢复播放
     */
    fun resume() {
        getMediaPlayerManager().resumePlay()
    }

    fun getVolume(): Float = getPlayerCore().getPlaybackSpeed()

    /**
     * 获取视频高度
     */
    fun getVideoHeight(): Int = videoHeight

    /**
     * 获取视频宽度
     */
    fun getVideoWidth(): Int = videoWidth

    // 播放监听器
    private val playerListener: PlaybackListener = PlaybackListener()

    // 媒体播放器（延迟初始化）
    private val livePlayer: LivePlayer by lazy { getMediaPlayerManager() }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. playerListener and
     * livePlayer are declared above this block, so both are ready here. If the listener field were
     * moved below init, null would be passed instead.
     */
    init {
        getPlayerCore().addListener(playerListener)
    }

    /**
     * 获取媒体播放器管理器单例实例
     */
    private fun getMediaPlayerManager(): LiveMediaPlayerManager {
        // livePlayer is backed by this same object, so pause, resume and every getPlayerCore call
        // reach one shared player.
        return LiveMediaPlayerManager.instance
    }

    /**
     * 获取播放器核心
     */
    private fun getPlayerCore(): LivePlayer {
        return livePlayer
    }

    /**
     * 播放状态监听器
     */
    inner class PlaybackListener : PlayerListener {

        /**
         * Reported to callbacks as onPlayStop with state 4. Like most handlers here it does
         * nothing while playUrl is empty, so events that arrive after releaseRoom cleared the URL
         * are dropped.
         */
        override fun onCompletion() {
            Logger.i("LiveVideoPlayerManager", "duruochen--preload onPlayStop:$playUrl")
            if (!TextUtils.isEmpty(playUrl)) {
                setPlayState(4)
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onPlayStop(playUrl)
                    }
                }
            }
        }

        /**
         * A completed seek is reported to callbacks as onPlayPause with state 2.
         */
        override fun onSeekComplete() {
            Logger.i("LiveVideoPlayerManager", "onPlayPause:$playUrl")
            if (!TextUtils.isEmpty(playUrl)) {
                setPlayState(2)
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onPlayPause(playUrl)
                    }
                }
            }
        }

        /**
         * Makes the view visible and sets state 1. Callbacks receive the stored playUrl in
         * onRenderingStart, not the url argument.
         */
        override fun onPlayUrlChanged(url: String?) {
            Logger.i("LiveVideoPlayerManager", "onRenderingStart:$playUrl")
            if (!TextUtils.isEmpty(playUrl)) {
                setVideoPlayerVisible(true)
                setPlayState(1)
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onRenderingStart(playUrl)
                    }
                }
            }
        }

        /**
         * isPlayRequested is set by startPlaybackChecked and setPlayerView and cleared by
         * releaseRoom. Without a request this reports onPlayComplete with state 4. With one it
         * hides the view, sets state 5 and reports onPlayFinished with the last position from
         * onProgress. Neither branch checks playUrl.
         */
        override fun onPlayStart() {
            Logger.i("LiveVideoPlayerManager", "duruochen--preload onSoundPlayComplete:$playUrl")
            if (!isPlayRequested) {
                setPlayState(4)
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onPlayComplete(playUrl)
                    }
                }
                return
            }
            setVideoPlayerVisible(false)
            setPlayState(5)
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onPlayFinished(playUrl, currentPosition)
                }
            }
        }

        /**
         * Sizes of zero or less are ignored, so a 0x0 report keeps the previous size, which
         * bindPlayerView applies to the next bound view.
         */
        override fun onVideoSizeChanged(width: Int, height: Int) {
            if (width > 0 && height > 0) {
                videoWidth = width
                videoHeight = height
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onVideoSizeChanged(width, height)
                    }
                }
            }
        }

        /**
         * Binding also happens in setPlayerView. Doing it here means a view attached before its
         * surface was valid gets bound once the source changes, provided the surface is valid by
         * then.
         */
        override fun onSourceChanged(url: String?) {
            Logger.i("LiveVideoPlayerManager", "onPlayStart:$playUrl")
            if (!TextUtils.isEmpty(playUrl)) {
                val playerView = getVideoView()
                val surface = playerView?.getSurface()
                if (surface != null && surface.isValid()) {
                    bindPlayerView(playerView)
                }
                setPlayState(1)
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onPlayStart(playUrl)
                    }
                }
            }
        }

        /**
         * The JSON is parsed first, so any onPkLayoutChanged and onPkAndMicInfoChanged calls reach
         * callbacks before the raw onSeiData for the same message. bufferDuration is not
         * forwarded.
         */
        override fun onSeiData(seiJson: String?, timestamp: Int, bufferDuration: Long) {
            onPkAndMicInfoReceived(seiJson)
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onSeiData(seiJson, timestamp)
                }
            }
        }

        override fun onBufferingStart() {
            Logger.i("LiveVideoPlayerManager", "onBufferingStart")
            if (TextUtils.isEmpty(playUrl)) {
                return
            }
            // Start is delayed by 1000 ms. If onBufferingStop or any setPlayState call removes the
            // task first, callbacks never see onBufferingStart for that stall, though they still
            // get onBufferingStop.
            bufferRunnable = BufferingStartTask(this@LiveVideoPlayerManager)
            TaskScheduler.postMainDelayed((bufferRunnable ?: return), 1000L)
        }

        override fun onBufferingStop() {
            Logger.i("LiveVideoPlayerManager", "onBufferingStop")
            if (!TextUtils.isEmpty(playUrl)) {
                removeBufferRunnable()
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onBufferingStop(playUrl)
                    }
                }
            }
        }

        override fun onPrepared() {
            Logger.i("LiveVideoPlayerManager", "onSoundPrepared")
            if (TextUtils.isEmpty(playUrl)) {
                return
            }
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onPrepared()
                }
            }
        }

        /**
         * Stores the position that onPlayFinished later reports. Unlike most handlers, it runs
         * even when playUrl is empty.
         */
        override fun onProgress(currPos: Int, duration: Int) {
            currentPosition = currPos
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onProgress(playUrl, currPos, duration)
                }
            }
        }

        /**
         * A track switch drops any pending buffering notice and clears the PK/mic layout state
         * without calling onPkLayoutChanged. Callbacks learn of the change only through
         * onTrackChanged.
         */
        override fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?) {
            val lastId = lastModel?.getDataId()
            val curId = curModel?.getDataId()
            Logger.i("LiveVideoPlayerManager", "onSoundSwitch  lastModel:$lastId   curModel:$curId")
            removeBufferRunnable()
            resetState()
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onTrackChanged(lastModel, curModel)
                }
            }
        }

        /**
         * Logs the error remotely, clears layout state, hides the view and reports onPlayFinished
         * with state 5, the same outcome as a requested onPlayStart. It always returns true to the
         * player.
         */
        override fun onPlayError(exception: XmPlayerException?): Boolean {
            Logger.i("LiveVideoPlayerManager", "onError:$playUrl    XmPlayerException:$exception")
            LiveXdcsReporter.postXdcsLog("VideoStreamPlayerError", "onError:url=$playUrl   exception=$exception")
            resetState()
            setVideoPlayerVisible(false)
            setPlayState(5)
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onPlayFinished(playUrl, currentPosition)
                }
            }
            return true
        }
    }

    /**
     * 处理SEI中的PK和麦位信息，更新布局状态
     */
    private fun onPkAndMicInfoReceived(info: String?) {
        // Empty or unparseable JSON, or a null parse result, returns before any callback. So
        // onPkAndMicInfoChanged fires only for messages that parse.
        if (TextUtils.isEmpty(info)) {
            return
        }
        val pkAndMicInfo = try {
            JsonUtils.fromJson(info ?: return, PkAndMicInfo::class.java)
        } catch (e1: Exception) {
            e1.printStackTrace()
            return
        }
        if (pkAndMicInfo == null) {
            return
        }
        // Only type 4 messages change layout state or get stored in pkAndMicInfo. Every other
        // parsed type goes straight to the onPkAndMicInfoChanged loop at the end.
        val type = pkAndMicInfo.type
        if (type != null && type == 4) {
            val pk = ((pkAndMicInfo ?: return).content?.pk)
            val status = (pk?.status)
            // A missing pk block or status counts as 0. The block below runs only when this value
            // differs from the stored status, so a repeated status triggers no status callbacks.
            val pkStatusValue = if (pkAndMicInfo == null || pk == null || status == null) 0 else status
            if (this.pkStatus != pkStatusValue) {
                this.pkStatus = pkStatusValue
                // 状态200时仅在mode为1时才视为PK
                val modeMatches = if (pkStatusValue == 200) {
                    val pk2 = ((pkAndMicInfo ?: return).content?.pk)
                    val mode = (pk2?.mode)
                    mode != null && mode == 1
                } else {
                    true
                }
                // Entering PK layout needs a status other than 0 and 5, and status 200 also needs
                // mode 1. For example, status 200 with mode 2 takes the else branch, which stores
                // the size and turns PK layout off if it was on. Status 3 turns it on if it was
                // off.
                if (pkStatusValue != 0 && modeMatches && pkStatusValue != 5) {
                    if (!usePkLayout) {
                        layoutSize = (pkAndMicInfo ?: return).content?.size ?: ""
                        usePkLayout = true
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=true   useMicPkLayout=$useMicPkLayout")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                } else {
                    layoutSize = (pkAndMicInfo ?: return).content?.size ?: ""
                    if (usePkLayout) {
                        usePkLayout = false
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=false   useMicPkLayout=$useMicPkLayout")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                }
            }
            // Anchor count is the size of content.anchorMic.anchors, or 0 when absent, and is
            // acted on only when it changes. One anchor turns PK layout on and mic layout off,
            // more than one does the reverse, and zero turns both off. Clearing the other flag in
            // the first two branches sends no callback by itself.
            val anchorMicCount2 = ((pkAndMicInfo ?: return).content?.anchorMic?.anchors?.size) ?: 0
            if (this.anchorMicCount != anchorMicCount2) {
                this.anchorMicCount = anchorMicCount2
                if (anchorMicCount2 == 1) {
                    useMicPkLayout = false
                    if (!usePkLayout) {
                        usePkLayout = true
                        layoutSize = (pkAndMicInfo ?: return).content?.size ?: ""
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=$usePkLayout   useMicPkLayout=$useMicPkLayout  content size = ${(pkAndMicInfo ?: return).content!!.size}")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                } else if (anchorMicCount2 > 1) {
                    usePkLayout = false
                    if (!useMicPkLayout) {
                        useMicPkLayout = true
                        layoutSize = (pkAndMicInfo ?: return).content?.size ?: ""
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=$usePkLayout   useMicPkLayout=$useMicPkLayout")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                } else {
                    // The status branch can leave both flags true. If the count then drops to 0,
                    // two callbacks go out: first (true, false, size), then (false, false, size).
                    layoutSize = (pkAndMicInfo ?: return).content?.size ?: ""
                    if (useMicPkLayout) {
                        useMicPkLayout = false
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=$usePkLayout   useMicPkLayout=false")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                    if (usePkLayout) {
                        usePkLayout = false
                        Logger.i("LiveVideoPlayerManager", "receiveMicPkModeChanged:usePkLayout=false   useMicPkLayout=$useMicPkLayout")
                        for (callback in callbacks) {
                            if (callback != null) {
                                callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                            }
                        }
                    }
                }
            }
            // Most branches above have already stored the new size. This sends an extra callback
            // only when none of them did, e.g. same status and same anchor count but a new size.
            val size = ((pkAndMicInfo ?: return).content?.size) ?: ""
            if (size != layoutSize) {
                layoutSize = size
                for (callback in callbacks) {
                    if (callback != null) {
                        callback.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
                    }
                }
            }
            this.pkAndMicInfo = pkAndMicInfo
        }
        // Runs for every successfully parsed message, whatever its type, after any layout
        // callbacks.
        for (callback in callbacks) {
            if (callback != null) {
                callback.onPkAndMicInfoChanged(pkAndMicInfo ?: continue)
            }
        }
    }

    /**
     * 设置播放状态
     */
    private fun setPlayState(state: Int) {
        Logger.i("duruochen--preload", "当前播放的状态:$state")
        // Every state change also cancels a pending buffering-start task. A stall that ends in a
        // state change within the 1000 ms delay is never reported as buffering.
        playState = state
        removeBufferRunnable()
    }

    /**
     * 更新视频视图的可见性
     */
    private fun setVideoPlayerVisible(isShow: Boolean) {
        Logger.i("LiveVideoPlayerManager", "updateVideoPlayerVisibility:isShow=$isShow")
        val playerView = videoViewRef?.get()
        if (playerView != null) {
            // INVISIBLE keeps the view's layout space, unlike the GONE that releaseRoom uses.
            playerView.setVisibility(if (isShow) View.VISIBLE else View.INVISIBLE)
        }
    }

    /**
     * 开始播放视频
     *
     * @param path 播放地址
     * @param playType 播放类型
     * @param resolutionRatio 分辨率
     */
    fun startPlayback(path: String?, playType: Int, resolutionRatio: ResolutionRatio?) {
        // Same as startPlaybackChecked with checkOnMic set to true.
        startPlaybackChecked(path, playType, resolutionRatio, true)
    }

    fun startPlaybackChecked(path: String?, playType: Int, resolutionRatio: ResolutionRatio?, checkOnMic: Boolean) {
        // playUrl is set before the comparison below. If the path equals the URL the shared player
        // already holds, layout state and playState are kept. An empty or different path clears
        // them and sets state 3. Media type 2 is always passed, and the stored playType is not
        // sent to the player.
        isPlayRequested = true
        isSpecialPlayType = playType == 2
        playUrl = path
        if (TextUtils.isEmpty(path) || !path.equals(LiveMediaPlayerManager.instance.getPlayUrl())) {
            resetState()
            setPlayState(3)
        }
        this.playType = playType
        this.resolutionRatio = resolutionRatio
        getPlayerCore().startPlayCheckMic(playSourceInfo, roomBizType, playTypeName, path, 2, isSpecialPlayType, checkOnMic)
    }

    /**
     * 设置PlayerView，surface可用时立即绑定
     *
     * @param videoView 视频视图
     * @param path 播放地址
     * @param playType 播放类型
     * @param resolutionRatio 分辨率
     */
    fun setPlayerView(videoView: XmPlayerVideoView?, path: String?, playType: Int, resolutionRatio: ResolutionRatio?) {
        // Works like startPlaybackChecked but starts nothing and leaves playState alone. It
        // records the view and binds it only if its surface is already valid. Otherwise binding
        // waits for onSourceChanged or a direct bindPlayerView call.
        isPlayRequested = true
        isSpecialPlayType = playType == 2
        playUrl = path
        if (TextUtils.isEmpty(path) || !path.equals(LiveMediaPlayerManager.instance.getPlayUrl())) {
            resetState()
        }
        this.playType = playType
        this.resolutionRatio = resolutionRatio
        videoViewRef = WeakReference(videoView)
        val playerView = getVideoView()
        val surface = playerView?.getSurface()
        if (surface != null && surface.isValid()) {
            bindPlayerView(playerView)
        }
    }

    /**
     * 设置渲染模式
     *
     * @param mode 渲染模式
     */
    fun setRenderMode(mode: Int) {
        renderMode = mode
    }

    fun setPreferredWidth(width: Int) {
        videoWidth = width
    }

    fun setPreferredHeight(height: Int) {
        videoHeight = height
    }

    /**
     * 设置播放源
     *
     * @param playSourceInfo 播放源信息
     * @param playTypeName 播放类型名称
     * @param roomBizType 房间业务类型
     */
    fun setPlaySource(playSourceInfo: LiveInfo?, playTypeName: String?, roomBizType: Int) {
        this.playSourceInfo = playSourceInfo
        // roomId is overwritten only by a non-zero source id. A source without one keeps the
        // previous room, which releaseRoom later matches against.
        if ((playSourceInfo?.roomId ?: 0L) != 0L) {
            roomId = playSourceInfo?.roomId ?: 0L
        }
        this.playTypeName = playTypeName
        this.roomBizType = roomBizType
        getPlayerCore().setPlaySource(playSourceInfo, playTypeName)
    }

    /**
     * 设置播放源并记录播放地址
     *
     * @param playSourceInfo 播放源信息
     * @param playTypeName 播放类型名称
     * @param roomBizType 房间业务类型
     * @param playUrl 播放地址
     */
    fun setPlaySource(playSourceInfo: LiveInfo?, playTypeName: String?, roomBizType: Int, playUrl: String?) {
        // Same as the three-argument overload, but also records playUrl, without resetting layout
        // state or playState.
        this.playSourceInfo = playSourceInfo
        if ((playSourceInfo?.roomId ?: 0L) != 0L) {
            roomId = playSourceInfo?.roomId ?: 0L
        }
        this.playTypeName = playTypeName
        this.roomBizType = roomBizType
        getPlayerCore().setPlaySource(playSourceInfo, playTypeName)
        this.playUrl = playUrl
    }

    /**
     * 设置播放速度
     *
     * @param speed 播放速度（1.0为正常速度）
     */
    fun setSpeed(speed: Float) {
        getPlayerCore().setPlaybackSpeed(speed)
        for (callback in callbacks) {
            if (callback != null) {
                callback.onSpeedChanged(speed)
            }
        }
    }

    /**
     * 设置播放模式
     *
     * @param mode 播放模式
     */
    fun setPlayMode(mode: Int) {
        playMode = mode
    }

    /**
     * 获取播放器视图
     * 安全地获取WeakReference包装的视图
     *
     * @return 视频视图，可能为null
     */
    fun getVideoView(): XmPlayerVideoView? = videoViewRef?.get()

    /**
     * 获取渲染模式
     */
    fun getRenderMode(): Int = renderMode

    /**
     * 获取当前播放状态
     */
    fun getPlayState(): Int = playState

    fun getPlayType(): Int = playType

    /**
     * 获取分辨率比例
     */
    fun getResolutionRatio(): ResolutionRatio? = resolutionRatio

    /**
     * 获取布局尺寸
     */
    fun getLayoutSize(): String = layoutSize

    /**
     * 获取当前播放的URL
     */
    fun getCurrentPlayUrl(): String? = getPlayerCore().getPlayUrl()

    /**
     * Returns the mutable LiveData itself, so outside observers and writers share the value that
     * getSpeed reads.
     */
    fun getSpeedLiveData(): MutableLiveData<Float> {
        return speedLiveData
    }

    /**
     * 跳转到指定进度
     *
     * @param position 跳转到的位置（毫秒）
     */
    fun seekTo(position: Long) {
        // toInt keeps only the low 32 bits, so positions above Int.MAX_VALUE (about 24.8 days in
        // ms) wrap to wrong values.
        getPlayerCore().seekTo(position.toInt())
    }

    /**
     * 重置PK和麦位布局状态
     */
    fun resetState() {
        // Clears only the PK/mic layout fields and sends no onPkLayoutChanged. Playback state and
        // the bound view are untouched.
        usePkLayout = false
        useMicPkLayout = false
        layoutSize = ""
        pkStatus = 0
        anchorMicCount = 0
        pkAndMicInfo = null
    }

    /**
     * 停止播放器
     */
    fun stopPlayer() {
        getPlayerCore().release2()
    }

    fun removePlayerView(playerView: XmPlayerVideoView?) {
        // Acts only when the given view is the one currently bound, so another view's removal
        // leaves the current surface attached. A null argument never matches, because the first
        // check needs a live bound view.
        if (videoViewRef?.get() != null && videoViewRef?.get() == playerView) {
            Logger.i("duruochen--preload", "removePlayerView")
            getPlayerCore().setSurface(null)
            videoViewRef = null
            lastVideoViewRef = null
        }
    }

    /**
     * 移除播放回调
     *
     * @param callback 回调接口
     */
    fun removeCallback(callback: LiveVideoCallback?) {
        callbacks.remove(callback)
    }

    /**
     * 设置房间ID
     *
     * @param roomId 房间ID
     */
    fun setRoomId(roomId: Long) {
        // Stores the id both in the shared player and locally, where releaseRoom and
        // applyPlaybackState read it.
        LiveMediaPlayerManager.instance.setRoomId(roomId)
        this.roomId = roomId
    }

    /**
     * 获取当前是否使用PK布局
     */
    fun isUsingPkLayout(): Boolean = usePkLayout

    /**
     * 获取当前是否使用麦位PK布局
     */
    fun isUsingMicPkLayout(): Boolean = useMicPkLayout

    fun isPlaying3(): Boolean {
        return playType == 1 && roomBizType == 10000
    }

    fun isLivePlaybackActive(): Boolean = getPlayerCore().isPlaying()

    /**
     * 释放房间
     */
    fun releaseRoom(roomBizType: Int?, roomId: Long?) {
        removeBufferRunnable()
        // Only the room recorded by setPlaySource or setRoomId is released. A call for any other
        // room only logs. The pending buffering task is removed in either case.
        if (roomBizType != null && this.roomBizType == roomBizType && roomId != null && this.roomId == roomId) {
            // Playback is kept, with nothing reset, only when the feed is visible, the player is
            // playing and playUrl equals the preloaded record's URL. If any of these fails, the
            // room is torn down. A null playUrl is compared as empty, so a missing record never
            // matches it.
            if (!LiveUtils2.isFeedVisible() || !getPlayerCore().isPlaying() ||
                ((playUrl ?: "") != PreloadPlayerManager.instance.liveRecord?.playUrl)
            ) {
                getVideoView()?.setVisibility(View.GONE)
                videoViewRef?.clear()
                getPlayerCore().leaveRoom(true, this.roomBizType, this.roomId)
                for (callback in callbacks) {
                    if (callback != null) {
                        // onRelease receives the old URL, because playUrl is cleared only after
                        // this loop.
                        callback.onRelease(playUrl)
                    }
                }
                playUrl = null
                // With isPlayRequested cleared, a later onPlayStart reports onPlayComplete instead
                // of onPlayFinished. roomBizType, roomId and the source stay set, and
                // releaseRoomAndReset clears them separately.
                isPlayRequested = false
                resetState()
                currentPosition = 0
                playType = 0
                playState = 3
                videoWidth = 0
                videoHeight = 0
                displayState = 1
                Logger.i("LiveVideoPlayerManager", "release")
                return
            }
            Logger.i("feed可见性", "退到直播首页，无需暂停播放1")
            return
        }
        LiveLogger.logInfoTag("duruochen--preload", "已预加载下一个直播间")
    }

    /**
     * 释放房间并重置状态(清空有关房间和播放源的数据)
     */
    fun releaseRoomAndReset(roomBizType: Int?, roomId: Long?) {
        removeBufferRunnable()
        if (roomBizType == null || this.roomBizType != roomBizType || roomId == null || this.roomId != roomId) {
            LiveLogger.logInfoTag("duruochen--LiveVideoPlayerManager", "已预加载下一个直播间2")
            return
        }
        // releaseRoom must run before roomBizType and roomId are zeroed, because it matches
        // against them. The fields below are cleared even when releaseRoom kept playback running
        // for the visible feed.
        releaseRoom(roomBizType, roomId)
        this.roomBizType = 0
        isSpecialPlayType = false
        renderMode = 1
        playState = 3
        playType = 0
        resolutionRatio = null
        playSourceInfo = null
        this.roomId = 0L
        playTypeName = null
    }

    /**
     * Does nothing when no buffering task is pending, so it is harmless to call repeatedly.
     */
    fun removeBufferRunnable() {
        if (bufferRunnable != null) {
            Logger.i("LiveVideoPlayerManager", "removeBufferRunnable")
            TaskScheduler.removeMain(bufferRunnable ?: return)
            bufferRunnable = null
        }
    }

    fun notifyCallbacksReset() {
        for (callback in callbacks) {
            if (callback != null) {
                callback.onCallbacksReset()
            }
        }
    }

    /**
     * 设置CDN状态
     *
     * @param cdnStatus CDN状态
     */
    fun setCdnStatus(cdnStatus: Int) {
        getPlayerCore().setCdnStatus(cdnStatus)
    }

    /**
     * 根据媒体类型重新加载播放
     *
     * @param mediaType 媒体类型
     */
    fun reloadWithMediaType(@XMediaplayerImpl.FlvType mediaType: Int) {
        // Rejoins the stored room first, then restarts the stored URL and source with the given
        // media type instead of the fixed 2 used by startPlaybackChecked.
        applyPlaybackState()
        getPlayerCore().startPlay(playSourceInfo, roomBizType, playTypeName, playUrl, mediaType, isSpecialPlayType)
    }

    /**
     * 设置分辨率
     *
     * @param resolutionRatio 分辨率比例
     */
    fun setResolutionRatio(resolutionRatio: ResolutionRatio?) {
        this.resolutionRatio = resolutionRatio
    }

    /**
     * 添加播放回调监听器
     * @param callback 回调接口
     */
    fun addCallback(callback: LiveVideoCallback?) {
        // Duplicates are skipped, and a null callback can be stored once because the loops skip
        // null entries. A new callback is brought up to date at once. It gets the stored PK/mic
        // info if there is any, and always the current layout flags and size, even the defaults
        // false, false and empty.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
            val pkAndMicInfo = pkAndMicInfo
            if (pkAndMicInfo != null && callback != null) {
                callback.onPkAndMicInfoChanged(pkAndMicInfo)
            }
            callback?.onPkLayoutChanged(usePkLayout, useMicPkLayout, layoutSize)
        }
    }

    fun applyPlaybackState() {
        // Joins with the stored roomBizType and roomId, which are zero after releaseRoomAndReset.
        getPlayerCore().joinRoom(roomBizType, roomId)
    }

    fun notifyPlayerViewChanged(playerView: XmPlayerVideoView?) {
        // Notifies only when the view is the bound one. With no view bound, passing null also
        // matches, and callbacks receive null.
        if (videoViewRef?.get() == playerView) {
            for (callback in callbacks) {
                if (callback != null) {
                    callback.onPlayerViewChanged(playerView)
                }
            }
        }
    }

    /**
     * A nested class with an explicit manager reference. After notifying, it clears
     * bufferRunnable, so a later removeBufferRunnable does nothing.
     */
    private class BufferingStartTask(private val manager: LiveVideoPlayerManager) : Runnable {

        override fun run() {
            Logger.i("LiveVideoPlayerManager", "onBufferingStart really")
            for (callback in manager.callbacks) {
                if (callback != null) {
                    callback.onBufferingStart(manager.playUrl)
                }
            }
            manager.bufferRunnable = null
        }
    }

    fun bindPlayerView(playerView: XmPlayerVideoView?) {
        val surface = playerView?.getSurface()
        // With SchemeConfig.debugMode set, a null view, null surface or invalid surface throws
        // with a stack trace. Otherwise binding goes ahead anyway, and the core receives whatever
        // surface the view returns.
        if ((if (playerView != null && surface != null) if (surface.isValid()) 1 else 0 else 0) == 0 && SchemeConfig.debugMode) {
            throw IllegalArgumentException(Log.getStackTraceString(Throwable("当前surface不可用")))
        }
        Logger.i("duruochen--preload", "bindPlayerView")
        // The view is stored before its surface goes to the core through releaseSurface. Any size
        // already known from onVideoSizeChanged or the setPreferred setters is then applied to the
        // view before callbacks hear of the binding.
        videoViewRef = WeakReference(playerView)
        getPlayerCore().releaseSurface(playerView?.getSurface())
        if (videoWidth > 0 && videoHeight > 0) {
            playerView?.setVideoSize(videoWidth, videoHeight)
        }
        for (callback in callbacks) {
            if (callback != null) {
                callback.onPlayerViewBound(playerView)
            }
        }
    }
}
