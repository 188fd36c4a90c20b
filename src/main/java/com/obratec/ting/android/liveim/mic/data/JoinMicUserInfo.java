/*
 * Plain data holder for one user linked on the mic, filled in all at once by the constructor.
 */
package com.obratec.ting.android.liveim.mic.data;

import androidx.annotation.Keep;

@Keep
public class JoinMicUserInfo {
    /**
     * 链接成功的连麦用户
     */
    public long uid;
    public String name;
    public String streamId;
    /**
     * 是否只发布音频
     */
    public boolean isOnlyAudioPublish;

    public JoinMicUserInfo(long uid, String name, String streamId, boolean isOnlyAudioPublish) {
        this.uid = uid;
        this.name = name;
        this.streamId = streamId;
        this.isOnlyAudioPublish = isOnlyAudioPublish;
    }
}
