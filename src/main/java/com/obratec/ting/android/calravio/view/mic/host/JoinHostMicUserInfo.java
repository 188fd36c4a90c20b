/*
 * Value holder for one participant to play: identity, stream id, mute flag and mic type.
 * AbsJoinMicPlayView.bindUser reads it field by field.
 */
package com.obratec.ting.android.calravio.view.mic.host;

import androidx.annotation.Keep;

import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

@Keep
public class JoinHostMicUserInfo {
    public long uid;
    public String streamId;
    public String name;
    public long roomId;
    public boolean isMute;
    public UserMicType userMicType;

    /**
     * The argument order differs from the field order: name comes before roomId, and streamId
     * comes after roomId.
     */
    public JoinHostMicUserInfo(long uid, String name, long roomId, String streamId,
                               boolean isMute, UserMicType micType) {
        this.uid = uid;
        this.name = name;
        this.roomId = roomId;
        this.streamId = streamId;
        this.isMute = isMute;
        this.userMicType = micType;
    }

    /**
     * Returns true only when userMicType is USER_MIC_TYPE_AUDIO. A null type gives false.
     */
    public boolean isAudioType() {
        return UserMicType.USER_MIC_TYPE_AUDIO == userMicType;
    }
}
