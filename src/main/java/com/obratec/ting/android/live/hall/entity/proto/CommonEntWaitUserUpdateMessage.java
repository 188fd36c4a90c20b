/*
 * Update for one waiting user with app and room IDs, user type, join flag and timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

public class CommonEntWaitUserUpdateMessage {

    public long mAppId;
    public long mRoomId;
    public int mUserType;
    public CommonEntMicUser mWaitUser;
    public boolean mIsJoin;
    public long mTimestamp;

    /**
     * Unlike CommonEntWaitUserRsp, the output has no class-name prefix, only the braced field
     * list; a null mWaitUser prints as null.
     */
    @Override
    public String toString() {
        return "{" +
                "mAppId=" + mAppId +
                ", mRoomId=" + mRoomId +
                ", mUserType=" + mUserType +
                ", mWaitUser=" + mWaitUser +
                ", mIsJoin=" + mIsJoin +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
