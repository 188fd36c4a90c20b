package com.obratec.ting.android.cylenia.lib.constant;

/**
 * 音乐播放状态。
 */
public class MediaPlayState {
    // 暂停状态
    public static final int PAUSED = 2;
    // 播放状态
    public static final int PLAYING = 1;
    // 停止状态
    public static final int STOPPED = 0;
}
