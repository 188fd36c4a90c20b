/*
 * Declares the calls a player implementation offers to live-room code: read-only state flags, two
 * output surfaces (full-screen and top-level preview), source setup with a stream type restricted
 * to the XMediaplayerImpl.FlvType annotation, speed control, and start, pause, seek, prepare,
 * reset and release. Callers can also ask whether a given room id or live id is the one now
 * playing.
 */
package app.live.player

import android.view.Surface
import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo
import com.obratec.ting.android.player.XMediaplayerImpl

/**
 * 播放控制接口
 */
interface PlayerController {
    val isPrepared: Boolean //播放器是否准备完成
    val isPlaying: Boolean //播放器是否正在播放
    val isBuffering: Boolean //播放器是否正在缓冲
    /**
     * The isLive argument of setMediaSource defaults to true when a caller leaves it out.
     */
    val isLiveStream: Boolean //当前播放的是否是直播流模式

    /**
     * 设置全屏播放surface
     */
    fun setSurface(surface: Surface?)

    /**
     * 设置顶层预览surface
     */
    fun setPreviewSurface(surface: Surface?)

    /**
     * 设置拉流地址
     */
    fun setMediaSource(
        playUrl: String?,
        @XMediaplayerImpl.FlvType mediaType: Int,
        playInfo: IPlaySourceInfo?,
        roomPlayType: String?,
        isLive: Boolean = true
    )

    /**
     * 更新播放源信息
     */
    fun updatePlayInfo(playInfo: IPlaySourceInfo?, roomPlayType: String?)

    /**
     * 切换播放速度方法
     */
    fun setSpeed(speed: Float)

    /**
     * 获取 当前播放倍速
     */
    fun getSpeed(): Float

    /**
     * 重置方法
     */
    fun reset()

    /**
     * 释放资源方法
     */
    fun release()

    /**
     * 播放方法
     */
    fun start()

    /**
     * 暂停方法
     */
    fun pause()

    /**
     * 跳转方法
     */
    fun seekTo(position: Int)

    /**
     * 加载资源
     */
    fun prepare()

    /**
     * 判断播放的直播间
     */
    fun isPlayingRoom(roomId: Long): Boolean

    /**
     * 判断播放的直播Id
     */
    fun isPlayingLive(liveId: Long): Boolean
}
