/*
 * Lets the user pick a sub-range of one local video, preview it and then pass the range on to the
 * cover step. `initUi` reads the media duration, sets the cut bar's limits and the default range,
 * then starts the player; `loadData` samples thumbnail frames on a background thread and posts
 * them to the cut bar. Dragging the cut bar updates `cutStartMs`/`cutEndMs`, pauses the player and
 * seeks it to the dragged edge, while player events toggle `playerReady` and the status icon.
 * "Next" stores the range in `mediaItem.videoEditInfo` and opens `LiveVideoEditCoverFragment`,
 * whose result finishes this fragment with `mediaItem`.
 */
package com.obratec.ting.android.common.lib.media

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.async.TaskScheduler
import app.chat.message.ReflectiveDispatcher
import media.centerCropSquare
import app.media4.formatDurationChinese
import app.media4.formatDurationClock
import media.rotateBitmap
import app.player.api.PlayerEventListener
import app.player.api.PlayerWithListeners
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils
import app.stats2.ToastUtil
import app.ui.util.TitleBar
import app.util3.BackgroundExecutor
import com.obratec.ting.android.common.lib.media.data.VideoEditInfo
import com.obratec.ting.android.common.lib.media.data.VideoMediaItem
import com.obratec.ting.android.common.lib.media.view.LiveVideoDurationCutSeekBar
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.host.view.other.ForbidableSeekBar
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.player.video.view.XmVideoViewWithControl

/**
 * The constructor limits are in seconds; every duration held inside the fragment is in
 * milliseconds.
 */
class LiveVideoEditDurationFragment(
    private var mediaItem: VideoMediaItem,
    private var minDurationSec: Int,
    private var maxDurationSec: Int
) : BaseFragment2(), ReflectiveDispatcher {

    private var videoContainer: FrameLayout? = null
    private var coverContainer: FrameLayout? = null
    private var coverImage: ImageView? = null
    private var statusIcon: ImageView? = null
    private var maskLayout: FrameLayout? = null
    private var playSeekBar: ForbidableSeekBar? = null
    private var currentTimeView: TextView? = null
    private var totalTimeView: TextView? = null
    private var durationView: TextView? = null
    private var cutSeekBar: LiveVideoDurationCutSeekBar? = null
    private var hintView: TextView? = null

    private var player: PlayerWithListeners? = null
    /**
     * Whole seconds from `mediaItem.mediaDuration` times 1000, so any fraction of a second is
     * lost.
     */
    private var mediaDurationMs: Long = 0L
    /**
     * Range start and end in milliseconds, written by `initUi` and by the cut bar callbacks and
     * read by "next", the mask tap and resume.
     */
    private var cutStartMs: Long = 0L
    private var cutEndMs: Long = 0L
    /**
     * Stays 0 unless the video is at least `maxDurationSec` long, and in that case
     * `loadFrameThumbnails` samples no frames.
     */
    private var frameCount: Int = 0
    /**
     * Set true only by `onBufferStart`; every other player event clears it, so a mask tap seeks
     * back to `cutStartMs` only when buffering was the last event seen.
     */
    private var playerReady = false

    /**
     * These are lazy, so the listeners and the retriever are created on first access, and the
     * getters below hide the `Lazy` wrappers.
     */
    private var playerListenerLazy: Lazy<PlayerListener> = lazy { PlayerListener() }
    private var cutListenerLazy: Lazy<CutSeekBarCallback> = lazy { CutSeekBarCallback() }
    private var retrieverLazy: Lazy<MediaMetadataRetriever> = lazy { MediaMetadataRetriever() }

    private val playerListener: PlayerListener
        get() = playerListenerLazy.value

    private val cutListener: CutSeekBarCallback
        get() = cutListenerLazy.value

    private val retriever: MediaMetadataRetriever
        get() = retrieverLazy.value

    private var videoRotation = 0
    /**
     * Set by `onPause` whatever the cause, and read and cleared by `onMyResume`.
     */
    private var pausedByUser = false
    /**
     * Posted and removed as one instance, which lets `stopProgressUpdates` cancel a pending post
     * by identity.
     */
    private var progressTicker: Runnable = Runnable { }

    override fun getContainerLayoutId(): Int = R.layout.livecomm_fra_video_edit

    protected override fun getPageLogicName(): String = "LiveVideoEditFragment"

    override fun getTitleBarResourceId(): Int = ViewIds.livecomm_video_edit_title_bar

    protected override fun isShowPlayButton(): Boolean = false

    override fun initUi(savedInstanceState: Bundle?) {
        setTitle(getStringSafe(R.string.livecomm_video_cut_title))
        videoContainer = findViewById(ViewIds.livecomm_video_cut_container)
        coverContainer = findViewById(ViewIds.livecomm_video_cut_cover_container)
        coverImage = findViewById(ViewIds.livecomm_video_cut_cover)
        statusIcon = findViewById(ViewIds.livecomm_video_cut_status)
        // Tapping the mask toggles playback. `paused` actually holds "is playing", so a tap pauses
        // a playing video, and otherwise restarts it, from `cutStartMs` when `playerReady` is set.
        maskLayout = findViewById<FrameLayout?>(ViewIds.livecomm_video_cut_mask)?.apply {
            setOnClickListener {
                val paused = player?.isPlaying == true
                if (paused) {
                    player?.pause()
                } else {
                    if (playerReady) {
                        player?.seekTo(cutStartMs)
                    }
                    player?.start()
                }
            }
        }
        playSeekBar = findViewById(ViewIds.livecomm_video_play_sb)
        currentTimeView = findViewById(ViewIds.livecomm_video_current_time)
        totalTimeView = findViewById(ViewIds.livecomm_video_total_time)
        durationView = findViewById(ViewIds.livecomm_video_cut_duration)
        cutSeekBar = findViewById(ViewIds.livecomm_video_cut_duration_sb)
        hintView = findViewById(ViewIds.livecomm_video_cut_hint)

        // The cut bar gets the full length plus the min and max selection lengths, all in
        // milliseconds.
        mediaDurationMs = mediaItem.mediaDuration * 1000L
        cutSeekBar?.setDurationRange(mediaDurationMs, minDurationSec * 1000L, maxDurationSec * 1000L)
        if (mediaDurationMs >= maxDurationSec * 1000L) {
            // Eight frames span one maximum-length window. For example, with a 60 s maximum and a
            // 150 s video, 150000 / (60000 / 8 = 7500) gives 20 frames.
            frameCount = Math.ceil(
                (mediaDurationMs / ((maxDurationSec * 1000).toFloat() / 8)).toDouble()
            ).toInt()
            hintView?.text = context?.getString(R.string.livecomm_video_cut_duration_max_hint, formatDurationChinese(maxDurationSec))
        }

        cutStartMs = 0L
        // The default range starts at 0 and is clamped to the maximum. A 150 s video with a 60 s
        // maximum gives 0..60000 ms, and a 40 s video gives its full 40000 ms.
        cutEndMs = if (mediaDurationMs >= maxDurationSec * 1000) maxDurationSec * 1000L else mediaDurationMs
        setupPlayer()
        setupCutBar()
    }

    override fun onFragmentResult(cls: Class<*>?, fid: Int, params: Array<out Any>?) {
        // Only a result from the cover step that carries params closes this page and hands
        // `mediaItem` back to the caller.
        if (cls == LiveVideoEditCoverFragment::class.java && params != null) {
            setFinishCallBackData(mediaItem)
            finish()
        }
    }

    override fun loadData() {
        loadFrameThumbnails()
    }

    override fun onDestroy() {
        player?.removePlayerListener(playerListener)
        // Before the reference is dropped, the listener is detached so later player events no
        // longer reach this fragment.
        player?.setLooping(true)
        player = null
        super.onDestroy()
    }

    override fun onMyResume() {
        super.onMyResume()
        // Playback restarts only after an `onPause`. The 100 ms delay posts the start-and-seek
        // back to `cutStartMs` after the resume has finished.
        if (pausedByUser && player != null) {
            TaskScheduler.postMainDelayed({
                player?.start()
                player?.seekTo(cutStartMs)
            }, 100)
        }
        startProgressUpdates()
        pausedByUser = false
    }

    override fun onPause() {
        super.onPause()
        pausedByUser = true
        player?.pause()
        stopProgressUpdates()
    }

    /**
     * Replaces the back item with a text "cancel" action (position -1) that closes the page and a
     * "next" action (position 1).
     */
    override fun setTitleBar(titleBar: TitleBar?) {
        super.setTitleBar(titleBar)
        titleBar?.removeItem("back")
        val cancelAction = TitleBar.TitleAction(
            "VideoCutCancel", -1, R.string.livecomm_video_cut_cancel, 0,
            Color.parseColor("#333333"), TextView::class.java
        )
        cancelAction.setTextSize(13)
        titleBar?.addAction(cancelAction, View.OnClickListener { finishFragment() })
        val nextAction = TitleBar.TitleAction(
            "VideoCutNext", 1, R.string.livecomm_video_cut_next, 0,
            Color.parseColor("#333333"), TextView::class.java
        )
        nextAction.setTextSize(13)
        titleBar?.addAction(nextAction, View.OnClickListener {
            // An existing `VideoEditInfo` is reused, so only the cut fields are overwritten and
            // any other edit data is kept.
            val editInfo = mediaItem.videoEditInfo ?: VideoEditInfo()
            editInfo.videoCutStartMs = cutStartMs
            editInfo.videoCutEndMs = cutEndMs
            mediaItem.videoEditInfo = editInfo
            val fragment = LiveVideoEditCoverFragment.newInstance(mediaItem, true)
            // Registering this fragment as the finish callback is what routes the cover step's
            // result into `onFragmentResult`.
            fragment.setCallbackFinish(this@LiveVideoEditDurationFragment)
            startFragment(fragment)
        })
        titleBar?.relayout()
    }

    private fun setupCutBar() {
        cutSeekBar?.setVideoClipRangeListener(cutListener)
        updateDurationText()
    }

    private fun setupPlayer() {
        // Creating the player is guarded. If it throws, `player` stays null and the `?.` calls
        // throughout the fragment become no-ops.
        player = try {
            XmVideoViewWithControl(context, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Only a player that is also a `View` gets attached, shows the thumbnail cover at the
        // media's size and starts playing.
        val view = player as? View
        if (view != null) {
            videoContainer?.addView(view)
            player?.addPlayerListener(playerListener)
            ImageManager.getInstance(context).displayImage(
                coverImage,
                mediaItem.mediaThumbPath,
                -1,
                mediaItem.mediaWidth,
                mediaItem.mediaHeight
            )
            player?.setVideoPath(mediaItem.mediaPath)
            player?.start()
        }
    }

    private fun loadFrameThumbnails() {
        // `interval` is the length in milliseconds that each frame covers.
        val interval = (mediaDurationMs.toFloat() / frameCount).toLong()
        try {
            retriever.setDataSource(mediaItem.mediaPath)
            // The rotation is read once on the calling thread, with 0 when the tag is absent or
            // `setDataSource` throws.
            videoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.let { Integer.parseInt(it) } ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BackgroundExecutor.execute {
            try {
                for (index in 0 until frameCount) {
                    // Sample each frame from the middle of its interval
                    val timeUs = if (index == 0) interval * 0.5 else interval * 0.5 + index * interval
                    // Each frame is center-cropped to a square 50 dp on a side before it is
                    // rotated.
                    var bitmap = centerCropSquare(
                        retriever.getFrameAtTime(timeUs.toLong() * 1000L),
                        DensityUtils.dp2px(BaseApplication.mAppInstance, 50)
                    )
                    if (videoRotation != 0) {
                        bitmap = rotateBitmap(bitmap, videoRotation)
                        if (bitmap == null) {
                            ToastUtil.showToast("暂不支持此视频")
                            finishFragment()
                        }
                    }
                    // The loop values are copied into vals, so each posted lambda keeps its own
                    // index and bitmap.
                    val frameIndex = index
                    val frame = bitmap
                    // Frames are handed to the cut bar on its UI thread in the order they were
                    // sampled.
                    cutSeekBar?.post {
                        cutSeekBar?.setFrameBitmap(frameIndex, frame)
                        // The retriever is released from the last frame's post. The background
                        // loop has already finished its last `getFrameAtTime` before that post is
                        // queued.
                        if (frameIndex == frameCount - 1) {
                            retriever.release()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("暂不支持此视频")
                finishFragment()
            }
        }
    }

    private fun startProgressUpdates() {
        // Cancelling first keeps at most one ticker post pending across repeated resumes.
        stopProgressUpdates()
        TaskScheduler.postMain(progressTicker)
    }

    private fun stopProgressUpdates() {
        TaskScheduler.removeMain(progressTicker)
    }

    private fun updateDurationText() {
        // Integer division truncates, so a 14900 ms range shows as 14 s, and the same text fills
        // both the duration label and the total-time label.
        val seconds = ((cutEndMs - cutStartMs) / 1000).toInt()
        val text = formatDurationClock(seconds)
        durationView?.text = context?.getString(R.string.livecomm_video_cut_duration_desc, text)
        totalTimeView?.text = text
    }
    /**
     * Translates cut bar drags into range updates and player seeks.
     */
    inner class CutSeekBarCallback : LiveVideoDurationCutSeekBar.VideoClipRangeListener {

        /**
         * When a drag ends, playback resumes from wherever the last edge change seeked to, and the
         * status icon is hidden.
         */
        override fun onRangeDragEnd() {
            player?.start()
            statusIcon?.gone()
        }

        /**
         * While either edge is dragged, playback pauses and the player seeks to that edge, so the
         * preview shows the boundary frame. The start edge in `onLeftChanged` below works the same
         * way.
         */
        override fun onRightChanged(right: Long) {
            player?.pause()
            cutEndMs = right
            player?.seekTo(cutEndMs)
            updateDurationText()
        }

        /**
         * While the range sits at its minimum, the min-length hint is shown. Otherwise the
         * max-length hint appears only for videos longer than the maximum, and the hint is empty
         * for any other video.
         */
        override fun onReachMinDuration(reachMinDuration: Boolean) {
            val hintText = hintView ?: return
            hintText.text = if (reachMinDuration) {
                context?.getString(
                    R.string.livecomm_video_cut_duration_min_hint,
                    formatDurationChinese(minDurationSec)
                )
            } else if (mediaDurationMs >= maxDurationSec * 1000) {
                context?.getString(
                    R.string.livecomm_video_cut_duration_max_hint,
                    formatDurationChinese(maxDurationSec)
                )
            } else {
                ""
            }
        }

        override fun onLeftChanged(left: Long) {
            player?.pause()
            cutStartMs = left
            player?.seekTo(cutStartMs)
            updateDurationText()
        }
    }

    /**
     * Tracks player state for the mask tap and drives the status icon. Icon changes are posted to
     * the main thread through `TaskScheduler.postMain`.
     */
    inner class PlayerListener : PlayerEventListener {

        override fun onVideoStart(videoSourceUrl: String?) {
            playerReady = false
        }

        /**
         * A buffering start pauses playback and shows the replay icon, and it is the only event
         * that sets `playerReady`.
         */
        override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
            player?.pause()
            TaskScheduler.postMain(Runnable {
                statusIcon?.showView()
                statusIcon?.setImageResource(DrawableIds.livecomm_ic_video_play_status_replay)
            })
            playerReady = true
        }

        override fun onPlayProgress(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            TaskScheduler.postMain(Runnable {
                statusIcon?.showView()
                statusIcon?.setImageResource(DrawableIds.livecomm_ic_video_play_status_replay)
            })
            playerReady = false
        }

        /**
         * After a seek, the play icon signals that tapping the mask will resume.
         */
        override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            TaskScheduler.postMain(Runnable {
                statusIcon?.showView()
                statusIcon?.setImageResource(DrawableIds.livecomm_ic_video_play_status_play)
            })
            playerReady = false
        }

        /**
         * On an error, the cover and status icon are hidden, leaving the bare video area.
         */
        override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
            TaskScheduler.postMain(Runnable {
                statusIcon?.gone()
                coverContainer?.gone()
            })
            playerReady = false
        }

        override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            playerReady = false
        }

        override fun onCompletedAt(videoSourceUrl: String?, curPosition: Long, duration: Long) {
            playerReady = false
        }

        override fun onRetry(videoSourceUrl: String?) {
            TaskScheduler.postMain(Runnable { statusIcon?.gone() })
            playerReady = false
        }

        override fun onStop(videoSourceUrl: String?) {
            playerReady = false
        }
    }

    companion object
}
