/*
 * Shows a single video preview with a cover image, a play toggle, a mute button, a seek bar scaled
 * 0..1000 and a loading spinner, around a player built on demand. setVideoSource stores the path
 * and resets state and UI; startPlayback then creates or reuses the player, starts the network
 * watcher and plays from any saved resume point. Player callbacks update the shared flags playing,
 * rendered, resumePosition, reloadPending and retryCount. A failure callback saves the position
 * and schedules one delayed reload, and a network return goes through the same reload path.
 * resetPlayer, also run on detach, stops the watcher and drops the player.
 */
package com.obratec.ting.android.live.common.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import app.player.api.PlayerEventListener
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.ClickDebouncer
import app.stats2.ToastUtil
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.host.view.ScaleableSeekBar
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.utils.NetworkRetryWatcher
import com.obratec.ting.android.live.common.lib.utils.TimeUtil
import com.obratec.ting.android.live.common.lib.utils.ViewUtils
import com.obratec.ting.android.player.video.view.XmVideoViewWithControl
import com.obratec.ting.android.xmutil.Logger
import ui.video.VideoRenderView

/**
 * 网络恢复后自动重载并续播（用于弱网加载失败）。
 */
class VideoPreviewPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerEventListener {

    /**
     * Built lazily by startPlayback through createPlayer and set back to null by releasePlayer;
     * null means the next start builds a fresh player.
     */
    private var player: VideoRenderView? = null

    private val playerContainer: FrameLayout by lazy {
        findViewById(ViewIds.livecomm_video_player_container)
    }
    private val coverView: ImageView by lazy {
        findViewById(ViewIds.livecomm_video_player_cover)
    }
    private val playView: ImageView by lazy {
        findViewById(ViewIds.livecomm_video_player_play)
    }
    private val muteView: ImageView by lazy {
        findViewById(ViewIds.livecomm_video_player_mute)
    }
    private val seekBar: ScaleableSeekBar by lazy {
        findViewById(ViewIds.livecomm_video_player_seek_bar)
    }
    private val progressTextView: TextView by lazy {
        findViewById(ViewIds.livecomm_video_player_progress_text)
    }
    private val loadingView: ProgressBar by lazy {
        findViewById(ViewIds.livecomm_video_player_loading)
    }

    /**
     * Started in startPlayback and stopped in resetPlayer; its onNetworkAvailable callback reloads
     * only while playback is requested and nothing has rendered yet.
     */
    private val retryHelper = NetworkRetryWatcher(
        tag = "VideoPreviewPlayerView",
        onNetworkAvailable = ::retryPlayOnNetworkAvailable
    )

    private var videoPath: String? = null
    private var rendered: Boolean = false
    private var seeking: Boolean = false
    private var playing: Boolean = false
    private var playRequested: Boolean = false
    private var muted: Boolean = false
    /**
     * Caps automatic error retries at one; cleared by a new source and by the first rendered
     * frame.
     */
    private var retryCount: Int = 0
    /**
     * Set by the failure callback and used once by the next startPlayback, which then clears it.
     */
    private var resumePosition: Long = 0L
    /**
     * When true, the next startPlayback sets the path again even if the player already holds the
     * same path.
     */
    private var reloadPending: Boolean = false
    /**
     * Time of the last network reload; reloads less than 2000 ms after it are ignored.
     */
    private var lastRetryTime: Long = 0L

    /**
     * Inflation must come first because the lazy views below resolve through findViewById on the
     * inflated layout.
     */
    init {
        inflateLayout()
        setupSeekBar()
        bindClicks()
        updateMuteIcon()
    }

    fun setVideoSource(videoPath: String?, thumbPath: String?) {
        // Same path with a live player keeps the current playback and cover untouched.
        if (this.videoPath == videoPath && player != null) return
        if (this.videoPath != videoPath) {
            // 切换视频时释放旧播放器，确保下一次重新 createPlayer
            releasePlayer()
        }
        this.videoPath = videoPath
        resumePosition = 0L
        retryCount = 0
        reloadPending = false
        resetUi()
        // Falls back to the video path as the cover source when no thumbnail is given.
        val cover = if (!thumbPath.isNullOrBlank()) thumbPath else videoPath
        if (!cover.isNullOrBlank()) {
            ImageManager.getInstance(context).displayImageWithError(
                coverView,
                cover,
                DrawableIds.livecomm_bg_album_loading_white,
                -1
            )
        }
    }

    fun startPlayback() {
        val path = videoPath
        if (path.isNullOrBlank()) {
            Logger.d("VideoPreviewPlayerView", "play: videoPath is empty, skip")
            return
        }
        playRequested = true
        rendered = false
        retryHelper.startWatch()
        // Reuses the held player or creates one, storing it so later calls reuse it.
        val currentPlayer = player ?: createPlayer()?.also { player = it }
        if (currentPlayer == null) {
            // 初始化失败，保持封面与播放按钮
            setPlayVisible(true)
            setLoadingVisible(false)
            Logger.d("VideoPreviewPlayerView", "play: player is null, keep cover")
            return
        }
        setLoadingVisible(true)
        // With the path already loaded and no reload pending, only volume is reapplied; otherwise
        // looping, start position and path are set, which consumes reloadPending.
        if (currentPlayer.videoPath == path && !reloadPending) {
            // 已经加载过相同视频且无需重建，直接复用播放器
            applyVolume()
        } else {
            // 释放播放器并重新设置视频源
            currentPlayer.setLooping(true)
            applyVolume()
            // 从断点继续（若存在）
            currentPlayer.setVideoStartPosition(resumePosition)
            currentPlayer.setVideoPath(path)
            reloadPending = false
        }
        // Clearing the resume point stops a later start from jumping back to it.
        resumePosition = 0L
        currentPlayer.start()
        playing = true
    }

    fun pausePlayback() {
        playRequested = false
        player?.let {
            it.pause()
        }
        playing = false
        setPlayVisible(true)
    }

    fun resetPlayer() {
        playRequested = false
        rendered = false
        reloadPending = false
        retryHelper.stopWatch()
        releasePlayer()
        resetUi()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetPlayer()
    }

    override fun onVideoStart(videoSourceUrl: String?) {
    }

    /**
     * Handled as the end of playback: the play button shows, the bar fills to its max of 1000, and
     * the next start must reload the source from position 0.
     */
    override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
        playing = false
        setPlayVisible(true)
        seekBar.progress = 1000
        // 清空续播位置，下次播放时重新加载视频源
        resumePosition = 0L
        reloadPending = true
    }

    /**
     * Handled as a playback failure: loading hides, playedTime (negatives clamped to 0) becomes
     * the resume point, a failure toast shows, and at most one automatic retry is requested.
     */
    override fun onPlayProgress(videoSourceUrl: String?, playedTime: Long, duration: Long) {
        playing = false
        setPlayVisible(true)
        setLoadingVisible(false)
        rendered = false
        // 失败时记录断点位置，供重建后续播
        resumePosition = playedTime.coerceAtLeast(0L)
        ToastUtil.showToast(context.getString(R.string.livecomm_video_player_play_fail))
        Logger.d("VideoPreviewPlayerView", "onError playedTime=$playedTime duration=$duration")
        scheduleRetryAfterError()
    }

    override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
        playing = false
        setPlayVisible(true)
    }

    /**
     * Handled as the first rendered frame: rendered stops network reloads, and the retry budget is
     * restored.
     */
    override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
        rendered = true
        retryCount = 0
        // 延迟隐藏封面与加载提示
        postDelayed({
            // The 100 ms delay plus this null check keep the cover if the player was released
            // meanwhile.
            if (player != null) {
                setCoverVisible(false)
                setLoadingVisible(false)
            }
        }, 100)
    }

    override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
        playing = false
        setPlayVisible(true)
    }

    override fun onCompletedAt(videoSourceUrl: String?, curPosition: Long, duration: Long) {
        // Skipped while the user drags so the thumb is not moved under the finger; a zero duration
        // would divide by zero. Example: position 30000 of 120000 gives 250.
        if (duration > 0 && !seeking) {
            val progress = ((curPosition * 1000) / duration).toInt()
            seekBar.progress = progress.coerceIn(0, 1000)
        }
    }

    /**
     * Handled as playback running: play button and spinner hide and volume is reapplied.
     */
    override fun onRetry(videoSourceUrl: String?) {
        playing = true
        applyVolume()
        setPlayVisible(false)
        setLoadingVisible(false)
        Logger.d("VideoPreviewPlayerView", "onStart")
    }

    override fun onStop(videoSourceUrl: String?) {
    }

    fun setMute(mute: Boolean) {
        muted = mute
        applyVolume()
        updateMuteIcon()
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.livecomm_video_player_view, this, true)
    }

    private fun bindClicks() {
        setOnClickListener { view ->
            if (!ClickDebouncer.getInstance().onClick(view)) return@setOnClickListener
            togglePlayback()
        }
        muteView.setOnClickListener {
            setMute(!muted)
        }
    }

    private fun togglePlayback() {
        val currentPlayer = player
        // Pauses only with a player that is playing; otherwise starts, which may also create the
        // player.
        if (currentPlayer != null && playing) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    private fun setupSeekBar() {
        seekBar.setCanSeek(true)
        seekBar.max = 1000
        seekBar.setOnScaleStateChangeListener(object : ScaleableSeekBar.ScaleStateListener {
            override fun onScaleStateChanged(scaled: Boolean) {
                // The time text is shown only while the seek bar is in its scaled state.
                setProgressTextVisible(scaled)
            }
        })
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updateProgressText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                val currentPlayer = player ?: return
                // Maps 0..1000 onto the player duration: progress 250 with duration 60000 seeks to
                // 15000. Playback always resumes after a drag.
                val position = ((seekBar?.progress ?: 0) * currentPlayer.duration) / 1000
                currentPlayer.seekTo(position)
                currentPlayer.start()
                playing = true
                setPlayVisible(false)
            }
        })
    }

    private fun updateProgressText(progress: Int) {
        val duration = player?.duration ?: 0L
        // progress times duration over 1000 gives the position, and a further division by 1000
        // gives what formatDuration takes: progress 250 with duration 60000 formats 15 and 60.
        // Without a player both parts format 0.
        val currentSeconds = TimeUtil.formatDuration((progress.toLong() * duration) / 1000000)
        val durationSeconds = TimeUtil.formatDuration(duration / 1000)
        val spannable = SpannableStringBuilder("$currentSeconds/$durationSeconds")
        // Only the current-time part is colored white; the total keeps the TextView color.
        spannable.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            currentSeconds.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        progressTextView.text = spannable
    }

    private fun updateMuteIcon() {
        muteView.setImageResource(
            if (muted) DrawableIds.live_biz_video_mute else DrawableIds.live_biz_video_unmute
        )
    }

    private fun setCoverVisible(show: Boolean) {
        ViewUtils.setViewsVisibleOrGone(show, coverView)
    }

    private fun setLoadingVisible(show: Boolean) {
        ViewUtils.setViewsVisibleOrGone(show, loadingView)
    }

    private fun setPlayVisible(show: Boolean) {
        ViewUtils.setViewsVisibleOrGone(show, playView)
    }

    private fun setProgressTextVisible(show: Boolean) {
        ViewUtils.setViewsVisibleOrGone(show, progressTextView)
    }

    /**
     * Returns null on any exception or when the player has no view, which startPlayback answers by
     * keeping the cover and play button. Auto play is off so playback begins only through start.
     */
    private fun createPlayer(): VideoRenderView? {
        return try {
            val xmPlayer = XmVideoViewWithControl(context, null)
            xmPlayer.setHandleAudioFocus(false)
            xmPlayer.addPlayerListener(this)
            xmPlayer.setAutoPlay(false)
            val view = xmPlayer.view
            if (view == null) {
                Logger.d("VideoPreviewPlayerView", "createPlayer: player view is null")
                xmPlayer.setLooping(true)
                return null
            }
            // Index 0 puts the video beneath the container's other children.
            playerContainer.addView(
                view,
                0,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            xmPlayer
        } catch (e: Exception) {
            Logger.d("VideoPreviewPlayerView", "createPlayer failed: ${e.message}")
            null
        }
    }

    /**
     * 释放播放器资源
     */
    private fun releasePlayer() {
        playing = false
        seeking = false
        val currentPlayer = player ?: return
        // Detaches the render view and stops callbacks before clearing the reference, so the next
        // startPlayback builds a new player.
        currentPlayer.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        currentPlayer.removePlayerListener(this)
        currentPlayer.setLooping(true)
        player = null
    }

    /**
     * 重置 UI 状态到初始值
     */
    private fun resetUi() {
        setCoverVisible(true)
        setPlayVisible(true)
        setLoadingVisible(false)
        updateProgressText(0)
        setProgressTextVisible(false)
        seekBar.progress = 0
    }

    /**
     * 网络恢复后重载视频并尝试续播
     */
    private fun retryPlayOnNetworkAvailable() {
        // Nothing to do after a pause or reset, or once a frame has rendered.
        if (!playRequested || rendered) {
            Logger.d(
                "VideoPreviewPlayerView",
                "retryPlayOnNetworkAvailable: no need, requested=$playRequested, rendered=$rendered"
            )
            return
        }
        if (!isAttachedToWindow || videoPath.isNullOrBlank()) {
            Logger.d("VideoPreviewPlayerView", "retryPlayOnNetworkAvailable: detached or empty path, skip")
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastRetryTime < 2000) {
            return
        }
        lastRetryTime = now
        Logger.d("VideoPreviewPlayerView", "retryPlayOnNetworkAvailable: reload and play, resume=$resumePosition")
        // A full rebuild: releasing forces createPlayer again, while resumePosition is kept so
        // startPlayback continues from the failure point.
        releasePlayer()
        resetUi()
        startPlayback()
    }

    private fun applyVolume() {
        // 0 when muted, 100 otherwise; with no player nothing is set, so startPlayback and onRetry
        // reapply it.
        val volume = if (muted) 0f else 100f
        player?.setVolume(volume, volume)
    }

    /**
     * 播放错误后按需重试一次，基于断点自动续播
     */
    private fun scheduleRetryAfterError() {
        // One automatic retry until a render or new source clears the count; when offline,
        // recovery is left to the network watcher.
        if (retryCount >= 1) return
        if (!retryHelper.isNetworkConnected(context)) return

        retryCount += 1
        Logger.d("VideoPreviewPlayerView", "schedule retry after error, count=$retryCount")
        // After 1500 ms the retry goes through retryPlayOnNetworkAvailable, so its guards still
        // apply: requested, not rendered, attached, non-blank path and the 2000 ms throttle.
        postDelayed({
            retryPlayOnNetworkAvailable()
        }, 1500)
    }

    companion object
}
