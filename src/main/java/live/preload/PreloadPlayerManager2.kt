package live.preload

import app.live.callback.LiveVideoCallback
import app.live.player2.LiveVideoPlayerManager
import com.obratec.ting.android.exoplayer.view.XmPlayerVideoView
import com.obratec.ting.android.xmutil.Logger
import java.lang.ref.WeakReference

/**
 * The scroll room's preload of the next room's stream while the room page itself is still being
 * made: audio or video (into the page's player view) through PreloadPlayerManager, the first
 * rendered frame handed to the render listener, and the state the room page and the video view
 * read (what is preloading, whether the page will be destroyed, whether a scroll switch runs).
 */
class PreloadPlayerManager2 private constructor() {

    private val manager: PreloadPlayerManager
        get() = PreloadPlayerManager.instance

    /** The room whose stream is preloading, null when none is. */
    var preloadInfo: LiveRoomInfo? = null
        private set

    private var preloading = false

    private var willDestroy = false

    private var scrollSwitching = false

    private var surfaceAvailable = false

    private var playerViewRef: WeakReference<XmPlayerVideoView>? = null

    /** A video preload asked for before any player view was bound: started at the next bind. */
    private var pendingVideo: LiveRoomInfo? = null
    private var pendingVideoScroll = false

    private var renderListener: RoomFinishListener? = null

    private val renderCallback = object : LiveVideoCallback {
        override fun onRenderingStart(url: String?) {
            if (preloading) {
                renderListener?.onFinish()
            }
        }
    }

    fun startAudioPreload(info: LiveRoomInfo?) {
        Logger.i(TAG, "startAudioPreload ${info?.roomId}")
        preloadInfo = info
        preloading = info != null
        pendingVideo = null
        manager.preloadAudioResource(info, scrollSwitching)
    }

    fun startVideoPreload(info: LiveRoomInfo?, isScroll: Boolean) {
        Logger.i(TAG, "startVideoPreload ${info?.roomId}")
        preloadInfo = info
        preloading = info != null
        val view = playerViewRef?.get()
        if (view == null) {
            pendingVideo = info
            pendingVideoScroll = isScroll
            return
        }
        pendingVideo = null
        manager.preloadVideoResource(info, view, isScroll)
    }

    fun startPreloadWithView(info: LiveRoomInfo?, playerView: XmPlayerVideoView, isScroll: Boolean) {
        playerViewRef = WeakReference(playerView)
        startVideoPreload(info, isScroll)
    }

    /** Binds the page's player view and sizes it for the video (0 x 0 when the size is not known yet). */
    fun bindPlayerView(playerView: XmPlayerVideoView, isHorizontal: Boolean, videoWidth: Int, videoHeight: Int) {
        playerViewRef = WeakReference(playerView)
        manager.updatePlayerViewLayoutParams(playerView, isHorizontal, videoWidth, videoHeight, 0f)
        val pending = pendingVideo
        if (pending != null) {
            pendingVideo = null
            manager.preloadVideoResource(pending, playerView, pendingVideoScroll)
        }
    }

    fun setRenderListener(listener: RoomFinishListener?) {
        renderListener = listener
        if (listener != null) {
            LiveVideoPlayerManager.getInstance().addCallback(renderCallback)
        } else {
            LiveVideoPlayerManager.getInstance().removeCallback(renderCallback)
        }
    }

    fun stopPreload() {
        Logger.i(TAG, "stopPreload")
        preloading = false
        preloadInfo = null
        pendingVideo = null
        scrollSwitching = false
        manager.setPlayingInFeed(false)
        manager.releasePlayer()
    }

    /** The room page took the preloaded stream over: it is no longer a preload. */
    fun clearPreload() {
        preloading = false
        preloadInfo = null
        pendingVideo = null
        manager.clearRecord()
    }

    fun isPreloading(): Boolean = preloading

    fun setWillDestroy(willDestroy: Boolean) {
        this.willDestroy = willDestroy
    }

    fun isWillDestroy(): Boolean = willDestroy

    fun setScrollSwitching(switching: Boolean) {
        scrollSwitching = switching
    }

    fun isScrollSwitching(): Boolean = scrollSwitching

    fun setSurfaceAvailable(available: Boolean) {
        surfaceAvailable = available
    }

    fun isSurfaceAvailable(): Boolean = surfaceAvailable

    companion object {
        private const val TAG = "PreloadPlayerManager2"

        private val shared = PreloadPlayerManager2()

        @JvmStatic
        fun getShared(): PreloadPlayerManager2 = shared

        @JvmStatic
        fun getInstance(): PreloadPlayerManager2 = shared
    }
}
