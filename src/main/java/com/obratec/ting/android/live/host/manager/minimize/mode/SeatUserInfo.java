/*
 * Holds the per-user details of an occupied seat, which SeatInfo.convert copies in from a
 * CommonEntMicUser, and it reports whether the user is muted. mUserType is not filled by that
 * converter, so it stays 0 unless it is set elsewhere.
 */
package com.obratec.ting.android.live.host.manager.minimize.mode;

import androidx.annotation.Keep;

@Keep
public class SeatUserInfo {
    public long mUid;
    public String mNickname;
    public int mMicNo;
    public int mMuteType;
    public int mUserType;
    public long mTotalCharmValue;
    public boolean mIsMvp;
    public int mSeatId;
    public int mMicWaveId;
    public boolean mHatUser;
    public int mHatLevel;

    /**
     * Mute types 1 and 2 count as muted, while 0 and any other value do not. A type of 3 therefore
     * gives false here but also fails the mMuteType == 0 check in SeatInfo.isSameSpeakingUser.
     */
    public boolean isMute() {
        return mMuteType == 1 || mMuteType == 2;
    }

    @Override
    public String toString() {
        return "SeatUserInfo{" +
                "mMicNo=" + mMicNo +
                ", mUid=" + mUid +
                ", mNickname='" + mNickname + '\'' +
                ", mMuteType=" + mMuteType +
                ", mUserType=" + mUserType +
                ", mTotalCharmValue=" + mTotalCharmValue +
                ", mIsMvp=" + mIsMvp +
                ", mSeatId=" + mSeatId +
                ", mMicWaveId=" + mMicWaveId +
                ", mHatUser=" + mHatUser +
                ", mHatLevel=" + mHatLevel +
                '}';
    }
}
