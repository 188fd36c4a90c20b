/*
 * Holds the settings used to start the RTC engine: app and SDK identifiers, the user, the room and
 * audio options. Every field is public and is set directly by callers.
 */
package com.obratec.ting.android.cylenia.lib.data;

import androidx.annotation.Nullable;

/**
 * 初始化rtc参数
 */
public class InitConfig {
    public int appId;
    public String sdkAppId;
    public String userId;
    public String nickName;
    public String sdkAppKey;
    public long roomId;
    public int muteStrategy;
    public int audioDeviceMode;
    public int maxChannels;
    /**
     * 是否开启 audio 3A （默认为 false）
     */
    public boolean isOpenAudioPreProcess;

    /**
     * 是否基于扬声器播放的内存文件转到Aux中 (默认为 false)
     */
    public boolean publishBgmOnAuxChannel;


    /**
     * AudioEngine 数据文件所在的路径
     */
    @Nullable
    public String libFilePath;
}
