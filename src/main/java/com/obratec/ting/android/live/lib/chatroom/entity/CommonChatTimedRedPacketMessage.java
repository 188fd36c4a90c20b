/*
 * Extends the red-packet message with a packet token and its status, flags for following the room
 * and the target, and a ban flag with hint text. It inherits computeCountDownTime, which reads
 * mTotalTime, mStartTime and mServiceTimestamp, so those must be set before it is called.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.NonNull;

public class CommonChatTimedRedPacketMessage extends CommonChatRedPacketMessage{
    public String mPacketToken;
    public boolean mPacketTokenStatus;
    public boolean isFollowRoom;
    public boolean isFollowTarget;
    public boolean isBan;
    public String banHintMsg;

    /**
     * Replaces the parent format, listing the token and ban fields first and then the inherited
     * red-packet fields; isFollowRoom, isFollowTarget, mAtUserInfo, mIsSuperRedPacket and mAmount
     * are not printed.
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatTimedRedPacketMessage{" +
                "mPacketToken='" + mPacketToken + '\'' +
                ", mPacketTokenStatus=" + mPacketTokenStatus +
                ", isBan=" + isBan +
                ", banHintMsg='" + banHintMsg + '\'' +
                ", mRedPacketId=" + mRedPacketId +
                ", mUserInfo=" + mUserInfo +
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
