/*
 * Shows one media item as either a video (type 2) or an image (type 1), with a thin progress bar
 * along the bottom. The image layout, video player and progress bar are lazy children, built and
 * added on first access. Methods look up the "image" and "video" tags first, so that checking for
 * a child does not create it. bindData and updatePlayState route through showVideo and showImage.
 * Video actually starts only while both parentSelect and thisItemSelect are true. Player events
 * come back through MetricsListener and are forwarded to videoCallback as start and stop. Mute is
 * a shared flag in SubscribeRoomRegistry, applied to this player on each start and toggle.
 */
package com.obratec.ting.android.live.host.components.subscriberoom.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.fragment.app.Fragment

import app.player.api2.PlayerConfig as AppHub
import app.subscribe.room.SubscribeRoomRegistry
import app.stats2.DensityUtils
import com.obratec.ting.android.live.host.R
import com.obratec.ting.android.live.host.components.subscriberoom.RoomSubscribeItemMultiMedia
import com.obratec.ting.android.player.video.view.XmVideoView
import com.obratec.ting.android.xmutil.Logger
import app.live.res.ViewIds
import stats.MetricsListener

class SubscribeRoomTopItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AppHub, MetricsListener {

    var mMedia: RoomSubscribeItemMultiMedia? = null
    var parentSelect = false
    var dataPosition = 0
    /**
     * This becomes true whenever this view starts its player. It is cleared by pauseIfPlaying and
     * stopVideo, and outside code can also set it through setUserPlaying.
     */
    private var userPlaying = false
    var videoCallback: VideoCallback? = null
    var fragment: Fragment? = null
    var medias: List<RoomSubscribeItemMultiMedia>? = null
    /**
     * Together with parentSelect, this gates autoplay. Both must be true for showVideo to start
     * playback.
     */
    var thisItemSelect = true
    val videoPlayerView by lazy {
        createVideoPlayer(context, this)
    }

    private val imageLayout by lazy {
        createImageLayout(context, this)
    }

    val progressBar by lazy {
        createProgressBar(context, this)
    }

    /**
     * The host is told when this item's playback starts, and when it stops, pauses, buffers or
     * fails, together with the media bound at that moment.
     */
    interface VideoCallback {
        fun onPlayStart(view: View, media: RoomSubscribeItemMultiMedia?)
        fun onPlayStop(view: View, media: RoomSubscribeItemMultiMedia?)
    }

    init {
        // Empty listener: the item consumes its own clicks.
        setOnClickListener {
        }
    }

    private fun createImageLayout(context: Context, contentView: SubscribeRoomTopItemView): SubscribeRoomTopItemImageLayout {
        val imageLayout = SubscribeRoomTopItemImageLayout(context)
        contentView.addView(imageLayout, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        imageLayout.tag = "image"
        return imageLayout
    }

    private fun createProgressBar(
        context: Context,
        contentView: SubscribeRoomTopItemView
    ): SeekBar {
        // Because attachToRoot is true, inflate returns this item view, so findViewById searches
        // the inflated content inside it for the SeekBar.
        val progressView =
            LayoutInflater.from(context).inflate(R.layout.drabevan_layout_progressbar_horizontal,
                contentView,
                true            ).findViewById<SeekBar>(ViewIds.live_host_progress_bar)
        // The layout params are replaced with full width and a 1dp height, pinned to the bottom,
        // so the bar lies along the bottom edge.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(progressView.context, 1f)
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        progressView.layoutParams = layoutParams
        progressView.background = ColorDrawable(Color.parseColor("#30ffffff"))
        return progressView
    }

    /**
     * 显示图片
     * @return Boolean
     */
    private fun showImage(): Boolean {
        // The item needs an image type and a non-empty url. Otherwise it returns false, so that
        // bindData can fall back.
        val media = mMedia ?: return false
        if (media.type != 1 || media.url.isNullOrEmpty()) {
            return false
        }
        val view = findViewWithTag<View>("image")
        val fuzzyUrl = media.fuzzyUrl
        // The tag lookup finds a layout that was already built. The else branch touches the lazy
        // property, which creates the layout.
        if (view is SubscribeRoomTopItemImageLayout) {
            view.visibility = View.VISIBLE
            if (!fuzzyUrl.isNullOrEmpty()) {
                // With a blurred url, the blurred image fills the background and the real image
                // sits centred on top. Without one, the real image fills the view and the
                // foreground is hidden.
                view.displayUrl(fuzzyUrl, media.url)
            } else {
                view.displayUrl(media.url, "")
            }
        } else {
            if (!fuzzyUrl.isNullOrEmpty()) {
                imageLayout.displayUrl(fuzzyUrl, media.url)
            } else {
                imageLayout.displayUrl(media.url, "")
            }
        }

        // A player left over from an earlier video binding is hidden. It is also paused if it is
        // playing, and its progress is reset.
        val videoView = findViewWithTag<View>("video")
        if (videoView is XmVideoView) {
            videoView.visibility = View.INVISIBLE
            if (videoView.isPlaying) {
                videoView.pause()
                videoView.setLooping(true)
                progressBar.progress = 0
            }
        }
        return true
    }

    /**
     * 显示视频
     * @return Boolean
     */
    private fun showVideo(): Boolean {
        val media = mMedia ?: return false
        if (media.type != 2 || media.url.isNullOrEmpty()) {
            return false
        }
        val imageView = findViewWithTag<View>("image")
        // The image layout is hidden only if it already exists. It is never created here.
        imageView?.visibility = View.INVISIBLE


        val videoPlayer = findViewWithTag<View>("video")
        videoPlayer?.visibility = View.VISIBLE

        if (videoPlayer is XmVideoView) {

            // The path is set again on every call, including each updatePlayState(true, true).
            videoPlayer.setVideoPath(media.url)

            if (parentSelect && thisItemSelect) {
                Logger.d("qmc_test8","this ${this.hashCode()} real start 1")
                applyVolume()
                videoPlayer.start()
                userPlaying = true
            }
        } else {
            // This branch runs the first time. Touching videoPlayerView creates the player, which
            // also registers this view as its listener.
            videoPlayerView.setVideoPath(media.url)

            if (parentSelect && thisItemSelect) {
                Logger.d("qmc_test8","this ${this.hashCode()} real start 2")
                videoPlayerView.start()
                // The volume is applied after start here, because the "video" tag lookup in
                // applyVolume only finds the player once it exists.
                applyVolume()

                userPlaying = true
            }
        }
        return true
    }

    private fun applyVolume() {
        val videoView = findViewWithTag<View>("video")
        if (videoView is XmVideoView) {
            // The mute flag is shared through SubscribeRoomRegistry. It is read again on every
            // start and toggle, not cached in this view.
            if (SubscribeRoomRegistry.isMute()) {
                videoView.setVolume(0f, 0f)
            } else {
                videoView.setVolume(1f, 1f)
            }
        }
    }

    private fun createVideoPlayer(context: Context, videoParentView: SubscribeRoomTopItemView): XmVideoView {
        val videoView = XmVideoView(context, videoParentView)
        addView(
            videoView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        videoView.tag = "video"
        videoView.setBackgroundColor(Color.BLACK)
        videoView.setPlayerEnabled(true)
        videoView.setAspectRatio(4)
        videoView.addListener(videoParentView)
        return videoView
    }

    override fun onStart(videoSourceUrl: String?) {
        Logger.d("qmc_test8","this ${this.hashCode()} play onStart")

        videoCallback?.onPlayStart(this, mMedia)
    }

    override fun onPause(videoSourceUrl: String?, duration: Long) {
        videoCallback?.onPlayStop(this, mMedia)
    }

    override fun onSeek(videoSourceUrl: String?, playedTime: Long, duration: Long) {
        Logger.d("qmc_test8","this ${this.hashCode()} play onError")
    }

    override fun onBuffer(
        videoSourceUrl: String?,
        playedTime: Long,
        duration: Long
    ) {
        Logger.d("qmc_test8","this ${this.hashCode()} play onPause")

        videoCallback?.onPlayStop(this, mMedia)
    }

    override fun onResume(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
    }

    override fun onComplete(videoSourceUrl: String?) {

    }

    override fun onError(videoSourceUrl: String?, playedTime: Long, duration: Long) {
        Logger.d("qmc_test8","this ${this.hashCode()} play onStop")
        progressBar.progress = 0
        videoCallback?.onPlayStop(this, mMedia)
    }

    override fun onRange(
        videoSourceUrl: String?,
        curPosition: Long,
        duration: Long
    ) {
        // The lazy image and video children may be added after the bar. It is raised only when it
        // is not already the last child, so it draws on top.
        if (indexOfChild(progressBar) != childCount - 1) {
            progressBar.bringToFront()
        }

        // The progress is mapped to a 0–1000 scale. For example, 30000 of 60000 gives 500.
        progressBar.progress = (curPosition * 1000f / duration).toInt()
    }

    fun bindData(media: RoomSubscribeItemMultiMedia, position: Int) {
        Logger.d("qmc_test8","this ${this.hashCode()} bindData position $position")
        this.mMedia = media
        this.dataPosition = position
        visibility = View.VISIBLE
        // Video is tried first, then image. If neither applies, the whole item is hidden and any
        // existing player is paused and reset.
        if (!showVideo()) {
            if (!showImage()) {
                visibility = View.INVISIBLE

                val videoView = findViewWithTag<View>("video")
                if (videoView is XmVideoView) {
                    videoView.pause()
                    videoView.setLooping(true)
                    progressBar.progress = 0
                }
            }
        }
    }

    fun isUserPlaying(): Boolean {
        return userPlaying
    }

    fun setUserPlaying(userPlaying: Boolean) {
        this.userPlaying = userPlaying
    }

    fun hasVideoUrl(): Boolean {
        // This uses the same rule as showVideo's guard: type 2 and a non-empty url.
        return mMedia?.type == 2 && !mMedia?.url.isNullOrEmpty()
    }

    fun toggleMute() {
        val isMute = SubscribeRoomRegistry.isMute()
        // The shared mute flag is flipped. The new state is applied at once only to this item's
        // player. Other items pick it up the next time they start.
        SubscribeRoomRegistry.setMute(!isMute)
        applyVolume()
    }

    /**
     * Unlike stopVideo, this only pauses. It does not reset the progress or the looping setting.
     */
    fun pauseIfPlaying() {
        val videoView = findViewWithTag<View>("video")
        if (videoView is XmVideoView) {
            if (videoView.isPlaying) {
                videoView.pause()
                userPlaying = false
            }
        }
    }

    override fun onStop(videoSourceUrl: String?) {
    }

    /**
     * This starts the player regardless of parentSelect or thisItemSelect, and does nothing if no
     * player has been created yet.
     */
    fun resumeVideo() {
        val videoView = findViewWithTag<View>("video")
        if (videoView is XmVideoView) {
            Logger.d("qmc_test8","this ${this.hashCode()} real resume 1")
            videoView.start()
            applyVolume()
            userPlaying = true
        }
    }

    /**
     * Both flags are stored first, so that showVideo's autoplay check reads the new values. For an
     * image item, showVideo returns false and nothing plays.
     */
    fun updatePlayState(parentLevelSelect: Boolean, selfLevelSelect: Boolean) {
        this.parentSelect = parentLevelSelect
        this.thisItemSelect = selfLevelSelect
        if (parentLevelSelect && selfLevelSelect) {
            Logger.d("qmc_test8","this ${this.hashCode()} playVideo")
            showVideo()
        } else {
            Logger.d("qmc_test8","this ${this.hashCode()} pauseVideo")
            stopVideo()
        }
    }

    fun stopVideo() {
        val videoView = findViewWithTag<View>("video")
        if (videoView is XmVideoView) {
            // All of these steps run only while the player is actually playing. A paused or
            // unstarted player, and its progress, are left as they are.
            if (videoView.isPlaying) {
                videoView.pause()
                videoView.setLooping(true)
                progressBar.progress = 0
                userPlaying = false
            }
        }
    }

    /**
     * The listener is re-registered whenever the view is reattached, because detaching removes it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (findViewWithTag<View>("video") as? XmVideoView)?.addListener(this)
    }

    /**
     * A detached item stops receiving player events and its video is paused.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (findViewWithTag<View>("video") as? XmVideoView)?.apply {
            removeListener(this@SubscribeRoomTopItemView)
            pause()
            setLooping(true)
        }
    }
}
