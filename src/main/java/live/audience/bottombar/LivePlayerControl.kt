/*
 * Declares what a live video player controller offers its host: setup and teardown, playback and
 * background checks, panel and loading display, play mode and room switching. The interface itself
 * enforces no call order.
 */
package live.audience.bottombar

/**
 * 视频播放器 控制器
 */
interface LivePlayerControl {
    fun stopPlay()

    /**
     * 检测是否正在播放
     */
    fun isPlayingInBackground(): Boolean

    fun onGiftSent(giftId: Long)

    fun hideControls()

    fun showPanel()

    fun dismissPanel()

    fun refresh()

    fun setPlayMode(playMode: Int)

    /**
     * 继续播放
     */
    fun onResume2()

    fun onPause()

    fun release()

    /**
     * 初始化播放器
     */
    fun init()

    fun resetState()

    fun onDestroy()
    fun showLoading()
    fun isInteractive(): Boolean
    fun onSwitchRoom()
    fun onClose2()
}
