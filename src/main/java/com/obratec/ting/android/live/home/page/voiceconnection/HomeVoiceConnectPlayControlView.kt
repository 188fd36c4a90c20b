/*
 * A LinearLayout that plays one audio clip through the shared AudioPlayerManager and shows the
 * state with a play/pause icon and an animated wave. A click pauses, resumes after a user pause,
 * or starts a fresh play, chosen from the playing and pauseFromUser flags. The playerListener is
 * added in playAudio and removed in release. It ignores callbacks for other ids and calls
 * updatePlayState, which sets playing and updates the icon and wave. Detaching from the window
 * calls release, so playback pauses when the view leaves the screen.
 */
package com.obratec.ting.android.live.home.page.voiceconnection

import android.content.Context
import android.support.rastermill.FrameSequenceDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.obratec.live.R
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.RawResourceLoader
import app.stats2.ToastUtil
import com.obratec.ting.android.host.manager.action.ActionGuard
import com.obratec.ting.android.live.common.lib.manager.AudioPlayerManager
import app.live.player.PlayerListener
import com.obratec.ting.android.zalvidor.ZalviDorManager
import com.obratec.ting.android.xmutil.Logger

class HomeVoiceConnectPlayControlView(context: Context, attrs: AttributeSet?):
    LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Both views stay null until onFinishInflate, so every use goes through a safe call.
     */
    var playBtn : ImageView ?= null
    var waveIv : ImageView ?= null
    /**
     * Also serves as the id that listener callbacks are matched against.
     */
    var audioPath : String ?= null
    private var playing = false
    var anchorId = 0L
    var cardId = 0L
    var position = 0
    /**
     * Set only by pausePlayback. playAudio, resumePlayback and release clear it. It sends the next
     * click to resume instead of a fresh play.
     */
    var pauseFromUser = false

    init {
        setOnClickListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        playBtn = findViewById(R.id.live_1v1_play_btn)
        waveIv = findViewById(R.id.live_1v1_play_note_wave)
        // The wave drawable is not loaded at this point, so this starts the asynchronous wave load
        // with the idle state.
        updatePlayState(false)
    }

    /**
     * For example, after a user pause (playing false, pauseFromUser true) a click resumes. After a
     * clip completes (both false) a click replays audioPath from playAudio.
     */
    override fun onClick(v: View?) {
        if(playing) {
            pausePlayback()
        } else if(pauseFromUser) {
            resumePlayback()
        } else {
            playAudio(audioPath)
        }
    }

    /**
     * Pauses only when called with false while playing. Passing true does nothing.
     */
    fun pauseOnFocusLoss(loss: Boolean) {
        if(!loss && playing) {
            pausePlayback()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * A null or empty path is ignored. audioPath is stored before playUrl so callbacks for this id
     * pass the listener filter. The icon switches to playing only when onPlayStart arrives.
     */
    fun playAudio(path: String?) {
        if(path.isNullOrEmpty()) return
        ActionGuard.checkAndRun(BaseApplication.getMainActivity()) {
            audioPath = path
            audioPlayerManager.addPlayerListener(playerListener)
            playUrl(audioPath!!)
            pauseFromUser = false
        }
    }

    /**
     * Every call, resumes included, records a click trace with the current anchorId and cardId.
     */
    fun playUrl(url: String) {
        audioPlayerManager.play(url)
        ZalviDorManager.TraceBuilder()
                .setMetaId(100003)
                .setServiceId("click")
                .put("anchorId", anchorId.toString())
                .put("cardId", cardId.toString())
                .createTrace()

    }

    /**
     * Updates the UI at once instead of waiting for onPlayPause.
     */
    fun pausePlayback() {
        audioPlayerManager.pause()
        pauseFromUser = true
        updatePlayState(false)
    }

    /**
     * Clearing both flags makes the next click a fresh playAudio, which adds the listener removed
     * here again.
     */
    fun release() {
        audioPlayerManager.removePlayerListener(playerListener)
        audioPlayerManager.pause()
        pauseFromUser = false
        playing = false
        updatePlayState(false)
    }

    /**
     * Unlike playAudio, this shows the playing state at once rather than waiting for onPlayStart.
     */
    private fun resumePlayback() {
        ActionGuard.checkAndRun(BaseApplication.getMainActivity()) {
            audioPath?.let { path ->
                playUrl(path)
            }
            pauseFromUser = false
            updatePlayState(true)
        }

    }

    private fun updatePlayState(isPlaying: Boolean) {
        playing = isPlaying
        playBtn?.apply {
            when(isPlaying) {
                true -> setBackgroundResource(R.drawable.live_1v1_voice_sound_pause)
                false -> setBackgroundResource(R.drawable.live_1v1_voice_sound_play)
            }
        }
        showPlayWave(isPlaying)
    }

    /**
     * A loaded wave is started if not running, or stopped and rewound to frame 0. Otherwise a load
     * is requested and onWaveLoaded applies the state.
     */
    private fun showPlayWave(isPlaying: Boolean) {
        Logger.d(TAG,"showPlayWave playing ${isPlaying}")
        if (waveIv?.drawable is FrameSequenceDrawable) {
            (waveIv?.drawable as FrameSequenceDrawable).apply {
                if(isPlaying) {
                    if(!isRunning) {
                        start()
                    }
                }else{
                    stop()
                    seekTo(0)
                }
            }
            return
        }
        // The wave animation is not loaded yet, load it from the raw resource
        RawResourceLoader.loadFrameSequence(resources, R.raw.livehome_1v1_voice_note_wave, this@HomeVoiceConnectPlayControlView::onWaveLoaded,false)

    }

    /**
     * Uses playing as it is when loading finishes, so a state change made during the load is still
     * honored.
     */
    private fun onWaveLoaded(drawable: FrameSequenceDrawable) {
        drawable.setHandleSetVisible(false)
        waveIv?.setImageDrawable(drawable)
        if(playing) {
            drawable.start()
        }else{
            drawable.stop()
            drawable.seekTo(0)
        }
    }

    /**
     * Looks up the shared instance on each access instead of holding it.
     */
    private val audioPlayerManager : AudioPlayerManager get() = AudioPlayerManager.instance()
    /**
     * Each callback with a body acts only when its id equals audioPath, so events for other clips
     * leave this view untouched.
     */
    private val playerListener = object : PlayerListener {
        override fun onPlayStart(id: String?) {
            if(audioPath.equals(id)) {
                updatePlayState(true)
            }
        }

        override fun onBufferStart(id: String?) {
        }

        override fun onPlayComplete(id: String?, currentPosition: Long) {
            if(audioPath.equals(id)) {
                updatePlayState(false)
            }
        }

        override fun onPlayPause(id: String?, currentPosition: Long, duration: Long) {
            if(audioPath.equals(id)) {
                updatePlayState(false)
            }
        }

        override fun onBufferEnd(id: String?, currentPosition: Long) {
        }

        override fun onPlayStop(id: String?, currentPosition: Long, duration: Long) {
            if(audioPath.equals(id)) {
                updatePlayState(false)
            }
        }

        override fun onPlayPrepared(id: String?) {
        }

        // Resets the UI to idle and shows a failure toast for this clip only.
        override fun onPlayError(id: String?, currentPosition: Long, duration: Long) {
            if(audioPath.equals(id)) {
                updatePlayState(false)
                ToastUtil.showFailToast("播放失败")
            }
        }

        override fun onPlayProgress(id: String?, currentPosition: Long, duration: Long) {
        }
    }

    companion object {
        private const val TAG = "HomeVoiceConnectPlayControlView"
    }
}
