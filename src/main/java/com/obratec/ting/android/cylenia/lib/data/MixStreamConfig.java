/*
 * Output settings for a mixed stream. Public fields take their defaults at construction: a new
 * instance has rate mode 0, bitrate 0 and quality 23.
 */
package com.obratec.ting.android.cylenia.lib.data;

/**
 * 混流输出配置
 */
public class MixStreamConfig {

    /**
     * 输出码率控制模式，0 是平均码率，1 是质量优先的可变码率，
     * 默认为 0
     */
    public int outputRateControlMode = 0;

    /**
     * 输入码率控制模式下，输出的目标码率，默认为 0
     */
    public int outputBitrate = 0;

    /**
     * 可变码率时的质量定义，默认为 23
     */
    public int outputQuality = 23;

    /**
     * 单位 fps
     */
    public int outputFps;

    /**
     * Output width and height have no default, so each stays 0 until set.
     */
    public int outputWidth;

    public int outputHeight;

    /**
     * 输出音频配置，如单声道、立体声，采样率等，默认为 0
     */
    public int outputAudioConfig = 0;

    /**
     * 输出音频码率，默认为 0，
     */
    public int outputAudioBitrate;

}
