package app.live.pia

interface PiaPanel {
    fun setRoleType(roleType: Int)

    /**
     * 控制面板展示
     */
    fun show()

    /**
     * 控制面板隐藏
     */
    fun hide()

    /**
     * 设置戏曲id
     */
    fun setDramaId(dramaId: Long)

    /**
     * 设置播放进度
     */
    fun setPlayProgress(progress: Float)

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 设置控制面板的滚动进度
     */
    fun setScrollProgress(scrollProgress: Float)

    /**
     * Progress is handed to the container as pending progress; no range is checked here.
     */
    fun setVolumeProgress(progress: Float)

    fun setDramaStatus(dramaStatus: Int)

    /**
     * The presenter implements this by calling closePanel; the flag only selects animated or
     * immediate movement.
     */
    fun collapse(withAnimate: Boolean)

    fun resetPanel()

    /**
     * 回到直播间
     */
    fun returnToLiveRoom()
}
