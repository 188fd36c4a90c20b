/*
 * Invite-connect response extending BaseCommonChatRsp with the same fields as the fast-connect
 * response: stream SDK info, status, mic number, mute and user types, timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;

public class CommonEntInviteConnectRsp extends BaseCommonChatRsp {

    public CommonStreamSdkInfo mSdkInfo;
    public int mUserStatus;
    public int mMicNo;
    public int mMuteType;
    public int mUserType;
    public long mTimestamp;

}
