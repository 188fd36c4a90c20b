package live.pkvideo

interface PkPlayerView {
    /**
     * 设置pk或连麦的播放模式
     */
    fun setPlayMode(playMode: Int)

    /**
     * Returns the mode last set; the presenter treats 1 as ready to show the PK panel right away.
     */
    fun getPlayMode(): Int

    /**
     * 是否为 音频连麦 或者 音频pk
     */
    fun setAudioPanel(isAudio: Boolean)

    /**
     * 是否为 音频连麦 或者 音频pk
     * @param isAudio Boolean 是否是音频
     */
    fun setAudioEnabled(isAudio: Boolean)

    /**
     * 隐藏视频播放器
     */
    fun hideVideoView()

    /**
     * 开关pk面板
     */
    fun setPanelVisible(visible: Boolean)

    /**
     * 设置连麦或pk的人的uid
     * @param mVisitorUid   用户Id
     */
    fun setVisitorUid(mVisitorUid: Long)

    /**
     * 设置视频播放器的显示状态
     * @param isAvPk  是否是音视频PK
     */
    fun updateVideoVisibility(isVisible: Boolean, isAvPk: Boolean)
}
