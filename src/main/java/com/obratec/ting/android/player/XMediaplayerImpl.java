/*
 * Declares what a media player must offer to be driven by AudioPlayerManager: data source and
 * async preparation, start, pause, seek, stop, reset and release, plus volume, tempo, wake mode,
 * http config and one setter per listener type. The default methods return 0 or none, or do
 * nothing, so an implementation that plays only audio need not provide the video, surface and
 * stream-type calls.
 */
package com.obratec.ting.android.player;

import android.view.Surface;

import com.obratec.ting.android.player.model.HttpConfig;


/**
 * Base interface which defines the methods required for MediaPlay controls.
 */
public interface XMediaplayerImpl {
    /**
     * Empty annotation used to mark the parameter of setStreamType; it declares no values of its
     * own.
     */
    @interface FlvType {
    }
    /**
     * 试试每秒钟解码出来 多少 视频帧
     */
    default int getVideoDecodedCount() {
        // Defaults to 0 for players that decode no video.
        return 0;
    }


    /**
     * No-op by default; AudioPlayerManager uses prepareAsync instead.
     */
    default void prepare2() {

    }
    /**
     * 获取当前的视频尺寸
     */
    default int getVideoHeight() {
        // AudioPlayerManager forwards this together with getVideoWidth when info 711 arrives; the
        // default 0 applies to audio-only players.
        return 0;
    }

    /**
     * 获取当前的视频尺寸
     */
    default int getVideoWidth() {
        return 0;
    }

    /**
     * Default text for players with nothing to report; AudioPlayerManager returns no-init only
     * when it has no player at all.
     */
    default String getDebugInfo() {
        return "none";
    }

    /**
     * 视频播放的类型。
     */
    default void setStreamType(@FlvType int videoType) {

    }

    /**
     * AudioPlayerManager passes its stored config, which may be null, to each new player.
     */
    void setHttpConfig(HttpConfig httpConfig);

    /**
     * 播放进度回调
     */
    void setProgressListener(XMediaPlayer.ProgressListener listener);

    /**
     * 获取播放进度
     */
    int getCurrentPosition();

    /**
     * 获取视频总时长
     */
    int getDuration();

    /**
     * 设置音量
     */
    void setVolume2(float leftVolume, float rightVolume);

    /**
     * 获取当前播放地址
     */
    String getPlayUrl();

    /**
     * 设置播放地址
     */
    void setDataSource(String data);

    /**
     * 返回是否正在播放
     */
    boolean isPlaying();

    /**
     * 获取缓冲点占总时间的百分比
     */
    int getBufferPercent();

    /**
     * 获取总的已缓冲时间
     */
    long getTotalBufferedDuration();

    /**
     * 设置需要回调播放状态回调接口的监听器
     */
    void setPlaybackListener(XMediaPlayer.PlaybackListener listener);

    /**
     * 设置缓冲进度回调接口的监听器
     */
    void setBufferingUpdateListener(XMediaPlayer.BufferingUpdateListener listener);

    /**
     * 设置播放速度
     */
    void setTempo(float tempo);

    /**
     * 获取当前的播放速度
     */
    float getTempo();

    /**
     * 设置是否循环
     */
    void setLooping(boolean looping);

    /**
     * 设置准备完成的监听器
     */
    void setPreparedListener(XMediaPlayer.PreparedListener listener);

    /**
     * 设置播放完毕事件的监听器
     */
    void setCompletionListener(XMediaPlayer.CompletionListener listener);

    /**
     * 设置播放过程中遇到问题时候的监听器
     */
    void setErrorListener(XMediaPlayer.ErrorListener listener);

    /**
     * 设置播放信息回调的监听器
     */
    void setInfoListener(XMediaPlayer.InfoListener listener);
    /**
     * 设置seek操作完成的监听器
     */
    void setSeekCompleteListener(XMediaPlayer.SeekCompleteListener listener);

    /**
     * 设置相关回调事件的监听器
     */
    void setCallbackListener(XMediaPlayer.CallbackListener listener);

    /**
     * No-op by default, so audio-only players can ignore surfaces.
     */
    default void setSurface(Surface surface) {
    }

    default void setDisplaySurface(Surface surface) {
    }
    /**
     * 异步准备资源
     */
    void prepareAsync();
    /**
     * 开始播放
     */
    void start();

    /**
     * 播放到指定的位置
     */
    void seekTo2(int msec);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 释放mediaPlayer资源
     */
    void release();

    /**
     * 重置mediaPlayer
     */
    void reset();

    /**
     * 设置屏幕常亮
     *
     * @param isKeep 是否常亮
     */
    void setWakeMode(boolean isKeep);

    /**
     * 获取播放器内核
     */
    XMediaplayerImpl getPlayerImpl();
}
