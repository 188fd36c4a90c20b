package app.live.player

import com.obratec.ting.android.opensdk.model.PlayableModel
import com.obratec.ting.android.opensdk.player.service.XmPlayerException

/**
 * 播放监听器，全量内容监听
 */
interface PlayerListener {

    /**
     * 播放地址变更
     */
    fun onSourceChanged(playUrl: String?)

    /**
     * 同步播放地址变更
     */
    fun onPlayUrlChanged(playUrl: String?) {}

    /**
     * 播放流就绪
     */
    fun onPrepared()

    /**
     * 播放流开始
     */
    fun onPlayStart()

    /**
     * 播放缓冲开始
     */
    fun onBufferingStart()

    /**
     * 播放缓冲结束
     */
    fun onBufferingStop()

    /**
     * 收到Sei信息的数据
     */
    fun onSeiData(seiJson: String?, timestamp: Int, bufferDuration: Long)

    /**
     * 播放结束回调
     */
    fun onCompletion()

    /**
     * 播放进度变化
     */
    fun onProgress(currPos: Int, duration: Int)

    /**
     * 播放跳转结束
     */
    fun onSeekComplete()

    /**
     * 播放器错误回调
     *
     * @return true表示自己处理这个错误
     */
    fun onPlayError(exception: XmPlayerException?): Boolean

    /**
     * 播放流尺寸改变
     */
    fun onVideoSizeChanged(width: Int, height: Int) {}

    /**
     * 播放器播放内容发生改变
     */
    fun onTrackChanged(lastModel: PlayableModel?, curModel: PlayableModel?);
}
