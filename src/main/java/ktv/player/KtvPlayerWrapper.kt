/*
 * Wraps a ZegoMediaPlayer for karaoke playback, keeping its own PlayState and a smoothed playback
 * position. The SDK events in playerCallback update the state and post message codes to uiHandler,
 * which runs them on the main looper. resumePlayer starts a background display thread that, every
 * 100 ms, adds the time since the last onProcessInterval report to that report's timestamp and
 * posts the result as MsgDisplayTick. stopDisplay ends that thread by clearing a volatile flag and
 * joining it, and resetPlayer drops the timing data so no ticks are produced. The init block must
 * run before any control call, and destroy stops the thread, clears pending work, detaches the
 * callback and uninits the player.
 */
package ktv.player

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.core2.LogHelper2
import app.lifecycle.Destroyable
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback
import com.zego.zegoavkit2.ZegoMediaPlayer

/**
 * Ktv播放接口包装曾
 */
internal class KtvPlayerWrapper(mPlayer: ZegoMediaPlayer) : Destroyable {
    //ktv相关状态
    enum class PlayState(private var value: Int) {
        IDLE(0),
        Opened(1),
        Started(2),
        Paused(3),
        Stopped(4),
        Complete(5);

        /**
         * Compares by declaration order, not by the value field, so Paused.isAtLeast(Opened) is
         * true (3 >= 1) and IDLE.isAtLeast(Opened) is false; Stopped and Complete also pass an
         * Opened check.
         */
        fun isAtLeast(state: PlayState): Boolean {
            return compareTo(state) >= 0
        }
    }

    var player: ZegoMediaPlayer = mPlayer
        private set
    private val tag = KtvPlayerWrapper::class.simpleName
    /**
     * Receives the player's events; state changes and stopDisplay calls made here run on whatever
     * thread the SDK uses to deliver them.
     */
    private val playerCallback = object : IZegoMediaPlayerWithIndexCallback {
        override fun onAudioBegin(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onAudioBegin")
        }

        override fun onBufferBegin(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onBufferBegin")
        }

        override fun onBufferEnd(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onBufferEnd")
        }

        override fun onLoadComplete(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onLoadComplete")
            // The duration travels as the message's obj so the main-thread handler can read it.
            uiHandler?.obtainMessage(MsgDuration, player.duration)?.sendToTarget()
            // The state must be Opened before resumePlayer or pausePlayer is called, because both
            // return early below Opened.
            state = PlayState.Opened
            if (resumeOnOpen) {
                resumePlayer()
            } else {
                // resumePlayer moves the state to Started and starts the display thread;
                // pausePlayer then pauses the player.
                resumePlayer()
                pausePlayer()
            }
        }

        override fun onMediaPlayerVideoSizeChanged(width: Int, height: Int, playerIndex: Int) {}

        override fun onPlayEnd(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayEnd")
            stopDisplay()
            // Only the delayed refresh message and refreshTask are dropped; any other queued codes
            // are still delivered.
            removePendingMessages()
            state = PlayState.Complete
            uiHandler?.obtainMessage(MsgEnd)?.sendToTarget()
        }

        override fun onPlayError(code: Int, playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayError")
            stopDisplay()
            // Clears lastUpdateTime, so a display thread started later posts no ticks until a new
            // progress report arrives.
            resetPlayer()
            uiHandler?.obtainMessage(MsgError, code)?.sendToTarget()
        }

        override fun onPlayPause(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayPause")
            state = PlayState.Paused
            // Stopping and joining the display thread keeps it from extrapolating past the paused
            // position.
            stopDisplay()
            refreshDisplay()
            uiHandler?.obtainMessage(MsgPause)?.sendToTarget()
        }

        override fun onPlayResume(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayResume")
            state = PlayState.Started
            uiHandler?.obtainMessage(MsgResume)?.sendToTarget()
        }

        override fun onPlayStart(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayStart")
        }

        override fun onPlayStop(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onPlayStop")
            state = PlayState.Stopped
            stopDisplay()
            refreshDisplay()
            uiHandler?.obtainMessage(MsgStop)?.sendToTarget()
        }

        // Records the player's reported position together with the wall-clock time it arrived;
        // displayLoop combines the two to fill the gaps between reports.
        override fun onProcessInterval(timestamp: Long, playerIndex: Int) {
            Log.d(tag, "onPositionChanged:$timestamp")
            lastUpdateTime = System.currentTimeMillis()
            basePosition = timestamp
            getRatioState()
        }

        override fun onReadEOF(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onReadEOF")
        }

        override fun onRenderingProcessInterval(timestamp: Long, playerIndex: Int) {

        }

        override fun onSeekComplete(code: Int, millisecond: Long, playerIndex: Int) {}

        override fun onSnapshot(image: Bitmap?, playerIndex: Int) {}

        override fun onVideoBegin(playerIndex: Int) {
            LogHelper2.logTagged("KtvPlayer", "onVideoBegin")
        }

    }
    /**
     * Bound to the main looper, so each message posted from the SDK callbacks or the display
     * thread is handled on the UI thread.
     */
    private var uiHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MsgReset -> getRatioState()
                MsgDuration -> getRatioState()
                MsgResume -> getRatioState()
                MsgPause -> getRatioState()
                MsgStop -> getRatioState()
                MsgError -> getRatioState()
                MsgEnd -> getRatioState()
                MsgDisplayTick -> {
                    // Ticks queued before stopDisplay can still arrive afterwards; this check
                    // discards them.
                    if (!displayStopped) {
                        getRatioState()
                    }
                }

                MsgRefreshDelayed -> {
                    getListenerState()
                    // Reschedules refreshTask 5000 ms later each time this message is handled;
                    // removePendingMessages cancels both.
                    uiHandler?.postDelayed(refreshTask, 5000)
                }

                else -> {}
            }
        }
    }
    private val refreshTask = Runnable {
        refreshDisplay()
    }

    //显示线程
    private var displayThread: Thread? = null
    /**
     * Written only by the display thread, as the last extrapolated position.
     */
    private var displayPosition = 0L //播放进度

    //播放url地址
    private var currentUrl = ""

    //播放本地音频文件路径
    private var currentPath = ""

    //播放状态
    private var state = PlayState.IDLE

    //暂停ture 取消false
    @Volatile
    private var displayStopped = true
    /**
     * basePosition and lastUpdateTime are written on the callback thread and read by the display
     * thread, hence volatile.
     */
    @Volatile
    private var basePosition = 0L
    @Volatile
    private var lastUpdateTime: Long? = null
    private var resumeOnOpen = false
    private fun startDisplay() {
        // Does nothing while a loop is running, so repeated resumes never start a second thread.
        if (displayStopped) {
            displayStopped = false
            displayThread =
                Thread { displayLoop() }.also { it.name = "Thread-Display" }
            displayThread?.start()
        }
    }

    private fun refreshDisplay() {

    }

    // No listener is ever attached, so both always yield null.
    private fun getRatioState(): Destroyable.PlayerListener? = null

    private fun getListenerState(): Destroyable.RefreshListener? = null

    private fun displayLoop() {
        while (!displayStopped) {
            var now: Long? = null
            val lastTime = lastUpdateTime
            // Example: lastUpdateTime 10 000, clock 10 250, basePosition 5 000 gives elapsed 250
            // and a tick at 5 250; elapsed 1 500 is more than 1000, so that tick is skipped.
            if (lastTime != null) {
                // Read once into a local, so resetPlayer setting it to null cannot affect this tick.
                now = System.currentTimeMillis() - lastTime
                if (now!! <= 1000L) {
                    displayPosition = basePosition + now!!
                    now = displayPosition
                } else {
                    now = null
                }
            }
            if (null != now) {
                uiHandler?.obtainMessage(MsgDisplayTick, now)?.sendToTarget()
            }
            try {
                Thread.sleep(100)
            } catch (e: InterruptedException) {
                // An interrupt ends the loop even if displayStopped is still false.
                break
            }
        }
    }

    private fun stopDisplay() {
        Log.d(tag, "stopDisplayLrc")
        if (!displayStopped) {
            displayStopped = true

            try {
                // Blocks the caller until the loop sees the flag, which can take up to one 100 ms
                // sleep.
                displayThread?.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    fun resetPlayer() {
        removePendingMessages()

        player.stop()
        basePosition = 0L
        lastUpdateTime = null
        state = PlayState.IDLE
    }

    private fun removePendingMessages() {
        uiHandler?.removeMessages(MsgRefreshDelayed)
        uiHandler?.removeCallbacks(refreshTask)
    }

    override fun destroy() {
        stopDisplay()
        removePendingMessages()
        // Detaching the callback before uninit keeps late events from reaching the wrapper.
        player.setEventWithIndexCallback(null)
        player.uninit()
    }


    protected val MsgReset = 101
    protected val MsgEnd = 107
    protected val MsgDuration = 102
    protected val MsgError = 103
    protected val MsgPause = 105
    protected val MsgResume = 104
    protected val MsgStop = 106
    /**
     * Carries the extrapolated position as obj; MsgError carries the error code.
     */
    protected val MsgDisplayTick = 100
    protected val MsgRefreshDelayed = 108

    init {
        player.init(1, 0)
        // Set to 100, the same as the display loop's 100 ms sleep.
        player.setProcessInterval(100)
        player.setEventWithIndexCallback(playerCallback)
    }

    fun pausePlayer() {
        // Calls made before onLoadComplete are ignored.
        if (!state.isAtLeast(PlayState.Opened)) {
            return
        }
        player.pause()
    }

    fun resumePlayer() {
        // Skipped when already Started, so the player is not resumed twice.
        if (state.isAtLeast(PlayState.Opened) && state != PlayState.Started) {
            state = PlayState.Started
            startDisplay()
            refreshDisplay()
            player.resume()
            return
        }

    }
}
