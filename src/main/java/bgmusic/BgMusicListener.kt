package bgmusic

import com.obratec.ting.android.host.model.live.BgSound

/**
 * Callbacks from BgMusicPlayer about volume, playlist, play state, loop mode and the current song.
 */
interface BgMusicListener {

    /**
     * 音量变动
     */
    fun onVolumeChanged(volume: Int)

    /**
     * 播放列表更新
     */
    fun onPlaylistUpdated(musicList: List<BgSound>)

    /**
     * 播放状态更新
     */
    fun onPlayStateChanged(playing: Boolean)

    /**
     * 循环模式变化
     * @param loopMode 循环模式
     */
    fun onLoopModeChanged(loopMode: PlayMode)

    /**
     * 正在播放的音乐变化
     * @param playingSong 当前正在播放的音乐
     */
    fun onSongChanged(playingSong: BgSound?)
}
