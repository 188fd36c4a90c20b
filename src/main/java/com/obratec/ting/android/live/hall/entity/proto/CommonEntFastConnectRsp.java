/*
 * Fast-connect response adding stream SDK info, user status, mic number, mute type, user type and
 * a timestamp to BaseCommonChatRsp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;

public class CommonEntFastConnectRsp extends BaseCommonChatRsp {

    public CommonStreamSdkInfo mSdkInfo;
    public int mUserStatus;
    public int mMicNo;
    public int mMuteType;
    public int mUserType;
    public long mTimestamp;

}
