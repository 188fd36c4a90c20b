/*
 * Declares the controls a live video player offers beyond MicController: starting and stopping
 * playback, hiding loading, scaling, locking the screen, sizing the video and showing or hiding
 * controls, plus queries for position, URL, surface readiness, ad playback and pause state.
 */
package live.player.component

import android.view.ViewGroup
import live.course.MicController
import display.orientation.ResolutionRatio
import app.live.timeshift.TimeShiftControl

interface VideoPlayerControl : MicController {
    fun getCurrentPosition(): Int

    fun startPlayback()

    fun stopPlayback()

    fun hideLoading()

    fun getResolutionRatio(): ResolutionRatio

    fun getBottomContainer(): ViewGroup?

    fun setPlayType(playType: Int)

    fun setScale(scale: Float)

    fun getVideoUrl(): String?

    fun hideControls()

    fun showControls()

    fun getControlView(): ViewGroup?

    fun setLockScreen(isLockScreen: Boolean)

    fun isSurfaceReady(): Boolean

    fun setVideoSize(resolutionRatio: ResolutionRatio?, width: Int, height: Int)

    fun resetPlayer()

    fun isAdPlaying(): Boolean

    fun getPlayInfo(): TimeShiftControl?

    fun isPaused(): Boolean
}
