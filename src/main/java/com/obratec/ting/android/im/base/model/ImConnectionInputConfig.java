/*
 * Plain input bag for opening an IM connection: candidate server addresses, user and device
 * tokens, user id, and a join request builder.
 */
package com.obratec.ting.android.im.base.model;

import com.squareup.wire.Message;

import java.util.List;

/**
 * IMConnection 输入的相关配置内容
 *
 */
public class ImConnectionInputConfig {
    ///////////////////////////////////////////////////////////////////////////
    // attrs
    ///////////////////////////////////////////////////////////////////////////

    public List<HostAddress> mHostAddressList;
    public String mUserToken;
    public String mDeviceToken;
    public long mUid;
    /**
     * Kept as a Wire builder rather than a built Message, so the receiver can still fill or change
     * fields before building.
     */
    public Message.Builder mJoinRequestMsgBuilder;
}
