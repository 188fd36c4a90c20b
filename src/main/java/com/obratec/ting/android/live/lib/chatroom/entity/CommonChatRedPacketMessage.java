package com.obratec.ting.android.live.lib.chatroom.entity;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Red packet state as received. mCountdownTime stays 0 until computeCountDownTime() runs.
 */
public class CommonChatRedPacketMessage {
    public long mRedPacketId;
    public CommonChatUser mUserInfo;
    public CommonChatUser mAtUserInfo;
    public String mContent;
    public boolean mIsShowContent;
    public int mRedPacketType = -1;
    public long mStartTime;
    public long mTotalTime;
    public long mServiceTimestamp;
    public long mCountdownTime;
    public String hostName;
    public long hostUid;
    public long mTemplateId;

    /**
     * 是否为超级红包
     */
    public boolean mIsSuperRedPacket;

    /**
     * 红包总金额
     */
    public int mAmount;

    /**
     * Remaining time = total - (server time - start). It is converted to whole seconds, and 500 is
     * added when the seconds modulo 500 are non-zero. Example: total 60000, start 0, server 10000
     * gives 50000 ms, so 50 s, 50 % 500 = 50, and the result is 550. The value is truncated
     * through an int cast.
     */
    public void computeCountDownTime() {
        long needCountDownTime = mTotalTime - (mServiceTimestamp - mStartTime);
        long convertedCountDownSec = needCountDownTime / 1000;
        long lastTime = (needCountDownTime / 1000) % 500;
        Logger.d("qmc_test31", "FollowerRedPacket convert ms countDownTime " + convertedCountDownSec + " ms " + lastTime);
        mCountdownTime = (int) (convertedCountDownSec + (lastTime > 0 ? 500 : 0));
    }

    @Override
    public String toString() {
        return "CommonChatRedPacketMessage{" +
                ", mRedPacketId=" + mRedPacketId +
                ", mUserInfo=" + mUserInfo +
                ", mAtUserInfo=" + mAtUserInfo +
                ", mContent='" + mContent + '\'' +
                ", mIsShowContent=" + mIsShowContent +
                ", mRedPacketType=" + mRedPacketType +
                ", mStartTime=" + mStartTime +
                ", mTotalTime=" + mTotalTime +
                ", mServiceTimestamp=" + mServiceTimestamp +
                ", mCountdownTime=" + mCountdownTime +
                ", hostName='" + hostName + '\'' +
                ", hostUid=" + hostUid +
                ", mTemplateId=" + mTemplateId +
                '}';
    }
}
