package com.obratec.ting.android.cylenia.lib.constant;

/**
 * 音乐播放模式。
 */
public class MusicPlayMode {
    // 列表循环
    public static final int LOOP = 0;
    // 随机播放
    public static final int RANDOM = 1;
    // 单曲循环
    public static final int REPEAT = 2;
}
