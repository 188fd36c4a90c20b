package bgmusic

import com.obratec.ting.android.host.model.live.BgSound

/**
 * Background-music playback control; state changes are reported to listeners registered through
 * addListener.
 */
interface BgMusicPlayer {

    /**
     * 设置播放列表
     */
    fun setPlaylist(dataList: List<BgSound>?)

    /**
     * 获取播放列表
     *
     * @return 播放列表
     */
    fun getPlaylist(): List<BgSound>

    /**
     * 添加声音
     */
    fun addSong(song: BgSound)

    /**
     * 删除播放列表中某首音乐
     * @param song 要删除的音乐
     */
    fun removeSong(song: BgSound)

    /**
     * 开始播放
     */
    fun play()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 停止播放
     */
    fun stop()

    fun playNext()

    fun playPrevious()

    /**
     * 设置音量
     * @param volume 音量大小
     */
    fun setVolume(volume: Int)

    /**
     * 设置循环模式
     * @param loopMode 循环模式
     */
    fun setLoopMode2(loopMode: PlayMode)

    /**
     * 释放资源
     */
    fun destroy()

    /**
     * 添加监听器
     */
    fun addListener(coreUIListener: BgMusicListener)

    /**
     * 删除监听器
     */
    fun removeListener(coreUIListener: BgMusicListener)
}
