/*
 * Contract for a live-room panel that pauses, resumes, loads data and hides.
 */
package app.live.player3

/**
 * 直播室播放事件
 */
interface PlayerControl {

    val isShowing: Boolean

    val position: Int

    fun pause()

    fun resume()

    fun loadData()

    val isLoading: Boolean

    fun hide(animation: Boolean = true)
}
