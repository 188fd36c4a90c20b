/*
 * Join response extending CommonJoinRsp with mic number, user status, mute type, user type and
 * timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.host.manager.minimize.mode.CommonJoinRsp;

public class CommonEntJoinRsp extends CommonJoinRsp {

    public int mMicNo;
    public int mUserStatus;
    public int mMuteType;
    public int mUserType;
    public long mTimestamp;

}
