/*
 * Join response that adds optional stream SDK details to the shared chat response base. mSdkInfo
 * may be null, so readers must check it.
 */
package com.obratec.ting.android.live.host.manager.minimize.mode;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonStreamSdkInfo;

@Keep
public class CommonJoinRsp extends BaseCommonChatRsp {
    @Nullable
    public CommonStreamSdkInfo mSdkInfo;
}
