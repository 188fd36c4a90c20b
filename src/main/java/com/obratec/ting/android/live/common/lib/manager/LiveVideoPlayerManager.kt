/*
 * Plays audio-only streams through one lazily created video view, shared as a process-wide
 * singleton. Callers register PlayerEventListener instances, and an inner dispatcher attached to
 * the view passes every player event on to each of them. The manager handles audio focus itself:
 * play requests focus before starting, losing focus pauses playback, and reset gives focus up.
 * currentUrl records the loaded source, so calling play again with the same url resumes playback
 * instead of reloading the stream.
 */
package com.obratec.ting.android.live.common.lib.manager

import android.content.Context
import android.media.AudioManager
import com.obratec.ting.android.framework.BaseApplication
import audio.bgsound.AudioFocusHelper
import com.obratec.ting.android.player.video.view.XmVideoViewWithControl
import com.obratec.ting.android.xmutil.Logger
import app.player.api.PlayerEventListener

class LiveVideoPlayerManager : AudioManager.OnAudioFocusChangeListener {

    private val TAG = LiveVideoPlayerManager::class.simpleName

    /**
     * The view is built on first use; building it adds listenerProxy, which is itself lazy, so the
     * dispatcher is created at that moment too.
     */
    private val videoView: XmVideoViewWithControl by lazy {
        createVideoView()
    }

    private fun createVideoView(): XmVideoViewWithControl {
        val videoView = XmVideoViewWithControl(BaseApplication.getMyApplicationContext(), null)
        videoView.setVolume(100f, 100f)
        // Audio-only playback.
        videoView.setIsAudio(true)
        // The view leaves audio focus alone, because this manager requests focus in play and
        // reacts to changes in onAudioFocusChange.
        videoView.setHandleAudioFocus(false)
        videoView.addPlayerListener(listenerProxy)
        return videoView
    }

    companion object {
        @Volatile
        private var sInstance: LiveVideoPlayerManager? = null

        @JvmStatic
        fun getInstance(): LiveVideoPlayerManager {
            // Double-checked locking: the volatile field lets threads skip the lock once the
            // instance exists, and the second check inside the lock stops two threads from each
            // creating one.
            if (sInstance == null) {
                synchronized(LiveVideoPlayerManager::class.java) {
                    if (sInstance == null) {
                        sInstance = LiveVideoPlayerManager()
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * Listeners are called in the order they were registered; addListener rejects duplicates.
     */
    private val listeners: MutableList<PlayerEventListener> = mutableListOf()

    /**
     * An empty value means no source has been set; reset clears it so the next play loads its url
     * again, even if it is the same one.
     */
    private var currentUrl = ""

    private val listenerProxy: PlayerEventListener by lazy {
        createListenerProxy()
    }

    private fun createListenerProxy(): PlayerEventListener {
        return PlaybackListenerDispatcher()
    }

    fun pause2() {
        videoView.pause()
    }

    fun play(playUrl: String) {
        // If focus is refused, play returns at once without loading or starting anything.
        val requestFocus = AudioFocusHelper.requestFocus(BaseApplication.getMyApplicationContext(), this)
        if (!requestFocus) {
            return
        }
        // With the same url, only start() is called, so a paused stream resumes where it stopped.
        if (currentUrl != playUrl) {
            videoView.setVideoPath(playUrl)
            currentUrl = playUrl
        }
        videoView.start()
    }

    /**
     * 开始播放前先添加 Listener，可以接收任意时候的回调
     */
    fun addListener(listener: PlayerEventListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 播放结束的时候，及时回收资源
     */
    fun reset() {
        // Clearing the url forces the next play to call setVideoPath, and giving up focus releases
        // the focus that play requested.
        currentUrl = ""
        videoView.setLooping(true)
        (BaseApplication.getMyApplicationContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .abandonAudioFocus(this)
    }

    fun removeListener(listener: PlayerEventListener) {
        listeners.remove(listener)
    }

    /**
     * Forwards each player callback, unchanged, to every registered listener.
     */
    private inner class PlaybackListenerDispatcher : PlayerEventListener {
        override fun onVideoStart(videoSourceUrl: String?) {
            listeners.forEach { it.onVideoStart(videoSourceUrl) }
        }

        override fun onBufferStart(videoSourceUrl: String?, duration: Long) {
            listeners.forEach { it.onBufferStart(videoSourceUrl, duration) }
        }

        override fun onPlayProgress(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            listeners.forEach { it.onPlayProgress(videoSourceUrl, playedTime, duration) }
        }

        override fun onSeekPerformed(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            listeners.forEach { it.onSeekPerformed(videoSourceUrl, playedTime, duration) }
        }

        override fun onErrorReported(videoSourceUrl: String?, renderingSpentMilliSec: Long) {
            listeners.forEach { it.onErrorReported(videoSourceUrl, renderingSpentMilliSec) }
        }

        override fun onPausedAt(videoSourceUrl: String?, playedTime: Long, duration: Long) {
            listeners.forEach { it.onPausedAt(videoSourceUrl, playedTime, duration) }
        }

        override fun onCompletedAt(videoSourceUrl: String?, curPosition: Long, duration: Long) {
            listeners.forEach { it.onCompletedAt(videoSourceUrl, curPosition, duration) }
        }

        override fun onRetry(videoSourceUrl: String?) {
            listeners.forEach { it.onRetry(videoSourceUrl) }
        }

        override fun onStop(videoSourceUrl: String?) {
            listeners.forEach { it.onStop(videoSourceUrl) }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Both temporary and permanent focus loss pause playback; no focus-gain case is
            // handled, so playback does not resume on its own.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d(TAG, "onAudioFocusChange:$focusChange")
                pause2()
            }
        }
    }
}
