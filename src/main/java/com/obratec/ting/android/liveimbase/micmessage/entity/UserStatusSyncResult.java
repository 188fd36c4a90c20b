/*
 * Carries one mic seat's user state as an IM message. MicProtoParser builds it from both the
 * status push and the status sync response, turning absent proto numbers into 0 before mapping
 * them to UserStatus, MuteType and UserMicType.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserType;

/**
 * Description 麦位用户状态数据
 */

public class UserStatusSyncResult extends ImMessage {
    public int micNo;
    public UserStatus userStatus;
    public MuteType muteType;
    public UserMicType userMicType;
    public UserType userType;
    public String extend;
    /**
     * Null when the source message carried no such block, because the nested converter returns
     * null for null input.
     */
    public SdkInfo sdkInfo;
    public AgoraSdkInfo agoraSdkInfo;

    @Override
    public String toString() {
        return "UserStatusSyncResult{" +
                "userStatus=" + userStatus +
                ", muteType=" + muteType +
                ", micNo=" + micNo +
                ", userMicType=" + userMicType +
                ", userType=" + userType +
                ", extend='" + extend + '\'' +
                ", sdkInfo=" + sdkInfo +
                ", agoraSdkInfo=" + agoraSdkInfo +
                '}';
    }
}
