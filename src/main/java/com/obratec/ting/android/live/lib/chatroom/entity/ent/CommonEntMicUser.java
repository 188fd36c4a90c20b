/*
 * User on a mic seat in an entertainment room. It adds to the base chat user the seat number, mute
 * type, charm value, lock and MVP flags, wave id, navigation data, tag and charm rank. It
 * implements IWaitUserModel by returning the inherited mUid and mNickname and its own wealthGrade,
 * so interface callers read the same values as direct field access. @Keep keeps the class and its
 * field names through code shrinking.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

@Keep
public class CommonEntMicUser extends BaseCommonChatUser implements IWaitUserModel {

    public int wealthGrade;
    public int hatLevel;
    /**
     * 0静音禁言，1 未禁麦 2 禁麦（删除后）
     */
    public int mMuteType;

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public String getNickname() {
        return mNickname;
    }

    @Override
    public int getWealthGrade() {
        return wealthGrade;
    }

    /**
     * 麦位编号
     */
    public int mMicNo;

    /**
     * 魅力值，带回的增量
     */
    public long mTotalCharmValue;
    /**
     * 是否上锁
     */
    public boolean mLocked;
    public int mSeatId;
    /**
     * 是否显示 mvp
     */
    public boolean mIsMvp;

    public int              mMicWaveId;
    public CommonNavigationInfo navigationInfo;     //导航数据

    public String tag;

    public boolean hatUser; // 开启 hat 教育的用户
    public int charmRank;

    @Override
    public String toString() {
        // Prints the full set of fields only when mUid is above 0 and the nickname is not empty.
        // Otherwise the seat counts as empty: mMicNo 3 with mUid 0 prints
        // CommonEntMicUser{mMicNo:3, empty }.
        return mUid > 0 && !TextUtils.isEmpty(mNickname) ? "CommonEntMicUser{" +
                "mMicNo=" + mMicNo +
                ", mMuteType=" + mMuteType +
                ", mTotalCharmValue=" + mTotalCharmValue +
                ", mLocked=" + mLocked +
                ", mIsMvp=" + mIsMvp +
                ", mUid=" + mUid +
                ", mNickname='" + mNickname + '\'' +
                '}' :
                "CommonEntMicUser{" +
                        "mMicNo:" + mMicNo +
                        ", empty }";
    }

}
