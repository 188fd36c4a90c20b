/*
 * Sync of one user's mic state: on or off mic, mute type, host or regular user, mic number and the
 * time of the sync.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * 用户信息更新
 */
public class CommonEntUserStatusSynRsp extends BaseCommonChatRsp {

    public int mUserStatus; // 0 上麦，1下麦
    public int mMuteType; // 0静音禁言，1未禁麦
    public int mUserType; // 0表示房主，1表示普通用户
    public int mMicNo;
    public long mTimestamp;

    /**
     * Compares only status, mute type, user type and mic number and ignores mTimestamp. For
     * example, two syncs with equal fields but timestamps 100 and 200 are equal. Any object that
     * is not this type, null included, is unequal.
     */
    @Override public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommonEntUserStatusSynRsp)) {
            return false;
        }
        CommonEntUserStatusSynRsp temp = (CommonEntUserStatusSynRsp) obj;
        return mUserStatus == temp.mUserStatus
                && mMuteType == temp.mMuteType
                && mUserType == temp.mUserType
                && mMicNo == temp.mMicNo;
    }

    @Override
    public String toString() {
        return "CommonEntUserStatusSynRsp{" +
                "mUserStatus=" + mUserStatus +
                ", mMuteType=" + mMuteType +
                ", mUserType=" + mUserType +
                ", mMicNo=" + mMicNo +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
