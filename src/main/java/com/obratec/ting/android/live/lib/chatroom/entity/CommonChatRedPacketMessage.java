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
     * Remaining time = total - (server time - start), in milliseconds like the countdown that reads
     * it. It is rounded up to a whole 500 ms tick. Example: total 60000, start 0, server 10300
     * gives 49700 ms, 49700 % 500 = 200, and the result is 50000. The value is truncated
     * through an int cast.
     */
    public void computeCountDownTime() {
        long needCountDownTime = mTotalTime - (mServiceTimestamp - mStartTime);
        long convertedCountDownMs = needCountDownTime / 500 * 500;
        long lastTime = needCountDownTime % 500;
        Logger.d("qmc_test31", "FollowerRedPacket convert ms countDownTime " + convertedCountDownMs + " ms " + lastTime);
        mCountdownTime = (int) (convertedCountDownMs + (lastTime > 0 ? 500 : 0));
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
