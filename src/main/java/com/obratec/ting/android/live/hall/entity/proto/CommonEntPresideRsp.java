/*
 * Preside response adding stream SDK info, user status and mute type to BaseCommonChatRsp, without
 * the mic number the connect responses carry.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;

public class CommonEntPresideRsp extends BaseCommonChatRsp {

    public CommonStreamSdkInfo mSdkInfo;
    public int mUserStatus;
    public int mMuteType;

}
