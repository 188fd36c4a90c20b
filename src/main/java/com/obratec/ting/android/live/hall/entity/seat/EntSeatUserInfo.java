/*
 * Holds per-user data for an occupied seat, filled in by EntSeatInfo.convert from a chat-room mic
 * user; the mute state is derived from the mute type.
 */
package com.obratec.ting.android.live.hall.entity.seat;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonNavigationInfo;

/**
 * 上麦用户信息
 */
public class EntSeatUserInfo {
    @Nullable
    public String mNickname;
    /**
     * 用户在聊天室的uid
     */
    public long mUid;
    /**
     * mic no
     */
    public int mMicNo;
    /**
     * 禁麦类型，0：不禁麦，1：单纯禁麦，2：自己禁麦。
     */
    public int mMuteType;
    /**
     * 个人魅力值
     */
    public long mTotalCharmValue;
    /**
     * 魅力值排行
     */
    public int mCharmRank;
    /**
     * Copied from the mic user's MVP flag.
     */
    public boolean mIsMvp;
    /**
     * 座位id
     */
    public int mSeatId;
    /**
     * 麦上收听帧动画
     */
    public int mMicWaveId;
    /**
     * 是否戴帽
     */
    public boolean mHatUser;
    /**
     * 帽子等级
     */
    public int mHatLevel;

    /**
     * 用户类型 0普通用户，也是默认值
     *         1主持人
     *         2嘉宾
     */
    public int mUserType;

    /**
     * 用户基础信息
     */
    public CommonNavigationInfo navigationInfo;

    /**
     * Only types 1 and 2 count as muted; 0 and any other code give false.
     */
    public boolean isMute() {
        return mMuteType == 1 || mMuteType == 2;
    }
}
