/*
 * A room data component for a course live room that keeps the video size, resolution ratio and UI
 * mode. loadBundleParams first reads these values from the data store of the component host. After
 * that, onResolutionChanged and onUiModeChanged keep them current, and subclasses read them
 * through the protected getters. roomData exposes the course detail from getLiveDetail.
 */
package live.course

import com.obratec.ting.android.live.host.components.RoomDataComponent
import com.obratec.ting.android.live.video.data.model.CourseRoomDetail
import com.obratec.ting.android.live.video.data.model.VideoLiveChatUserInfo
import display.orientation.ResolutionRatio

open class CourseLiveRoom : RoomDataComponent<CourseRoomDetail>() ,ResolutionChangeListener {


    override fun loadBundleParams() {
        super.loadBundleParams()
        getComponentHost()?.let {
            try {
                // All three reads share one try block, so a null or differently typed value throws
                // on its cast and skips the rest. For example, if "video_width" is missing, the
                // ratio is set but the width and height stay 0.
                resolutionRatio = it.getDataStore().getValue<Any?>("resolution") as ResolutionRatio
                videoWidth = (it.getDataStore().getValue<Any?>("video_width") as Number).toInt()
                videoHeight = (it.getDataStore().getValue<Any?>("video_height") as Number).toInt()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            try {
                // Kept in a separate try so the UI mode still loads when the video values fail. It
                // goes through onUiModeChanged so that overriding subclasses see the initial mode.
                uiMode = (it.getDataStore().getValue<Any?>("ui_mode") as Number).toInt()
                onUiModeChanged(uiMode)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The course room's detail held by this component; null until the host data is set.
     */
    val roomData: CourseRoomDetail?
        get() = getLiveDetail()

    private var videoWidth = 0
    private var videoHeight = 0
    private var uiMode = 0
    /**
     * Stays LANDSCAPE until the data store or a resolution callback sets it.
     */
    private var resolutionRatio = ResolutionRatio.LANDSCAPE
    /**
     * Not changed anywhere in this class; exposed only through getDefaultCapacity.
     */
    private var defaultCapacity = 10000

    private fun setVideoSize(w: Int, h: Int) {
        this.videoWidth = w
        this.videoHeight = h
    }

    protected fun getDefaultCapacity(): Int {
        return this.defaultCapacity
    }

    open fun getChatUserInfo(): VideoLiveChatUserInfo? {
        // Returns the current user info only when it is a VideoLiveChatUserInfo, and null
        // otherwise.
        return if (this.getCurrentUserInfo() is VideoLiveChatUserInfo) this.getCurrentUserInfo() as VideoLiveChatUserInfo else null
    }


    open fun setLiveId(liveId: Long) {

    }

    protected fun getUiMode(): Int {
        return this.uiMode
    }

    protected fun getVideoHeight(): Int {
        return this.videoHeight
    }

    override fun onUiModeChanged(uiMode: Int) {
        this.uiMode = uiMode
    }

    protected fun getVideoWidth(): Int {
        return this.videoWidth
    }

    override fun onResolutionChanged(resolutionRatio: ResolutionRatio, width: Int, height: Int) {
        // Runs the interface's default first, then records the new ratio and size for the getters.
        super.onResolutionChanged(resolutionRatio, width, height)
        this.resolutionRatio = resolutionRatio
        this.setVideoSize(width, height)
    }
}
