/*
 * Describes a live-stream player. It covers surface binding, playback speed, the play source and
 * URL, room join and leave, and listener registration. startPlayCheckMic takes the same inputs as
 * startPlay plus a checkOnMic flag. In both start methods, mediaType is limited to the values
 * allowed by the XMediaplayerImpl.FlvType annotation, and isLive marks whether the source is live.
 */
package live.player3

import android.view.Surface

import com.obratec.ting.android.live.lib.stream.data.IPlaySourceInfo
import com.obratec.ting.android.player.XMediaplayerImpl

import app.live.player.PlayerListener

interface LivePlayer {
    fun setSurface(surface: Surface?)
    fun releaseSurface(surface: Surface?)
    fun setPlaybackSpeed(speed: Float)
    fun getPlaybackSpeed(): Float
    fun isPlayingRoom(roomId: Long): Boolean
    fun setPlaySource(playInfo: IPlaySourceInfo?, roomPlayType: String?)
    fun getPlayUrl(): String?
    fun setCdnStatus(cdnStatus: Int)
    fun isPlaying(): Boolean
    fun seekTo(position: Int)
    fun joinRoom(businessId: Int?, roomId: Long?)
    /**
     * The room arguments are nullable, and stopPullStream tells the player whether leaving should
     * also stop pulling the stream.
     */
    fun leaveRoom(stopPullStream: Boolean, businessId: Int?, roomId: Long?)
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun startPlay(
        playSourceInfo: IPlaySourceInfo?,
        roomBizType: Int,
        roomPlayType: String?,
        playUrl: String?,
        @XMediaplayerImpl.FlvType mediaType: Int,
        isLive: Boolean
    )
    fun startPlayCheckMic(
        playSourceInfo: IPlaySourceInfo?,
        roomBizType: Int,
        roomPlayType: String?,
        playUrl: String?,
        @XMediaplayerImpl.FlvType mediaType: Int,
        isLive: Boolean,
        checkOnMic: Boolean
    )
    fun release2()
}
