/*
 * IM sync of a user's mic state: status, mute type, mic type and mic number.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.MuteType;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;
import com.obratec.ting.android.liveim.micmessage.constants.UserStatus;

public class UserStatusSyncResult extends ImMessage {

    public UserStatus userStatus;

    public MuteType muteType;

    public UserMicType userMicType;

    public int micNo;

    @Override
    public String toString() {
        // userMicType is left out of this string, so logs show only status, mute type and mic
        // number.
        return "UserStatusSyncResult{" +
                "userStatus=" + userStatus +
                ", muteType=" + muteType +
                ", micNo=" + micNo +
                '}';
    }
}
