/*
 * Mutable holder tying a numeric user id and name to a stream id; @Keep stops shrinkers renaming
 * it.
 */
package com.obratec.ting.android.liveimbase.mic.data;

import androidx.annotation.Keep;

@Keep
public class JoinMicUserInfo {
    public long uid;
    public String name;
    public String streamId;

    public JoinMicUserInfo(long uid, String name, String streamId) {
        this.uid = uid;
        this.name = name;
        this.streamId = streamId;
    }

}
