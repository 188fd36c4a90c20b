/*
 * Wraps a timed red-packet chat message so it can be used through IRedPacketMessage. Most getters
 * expose fields inherited from the chat message, such as the token, type, amount and timing
 * values. The class adds client-side state: the result model, the gift-click and deleted flags,
 * the request id and extra data, all kept until a setter replaces them. Messages are ordered by
 * open time, the start time plus the total time.
 */
package com.obratec.ting.android.live.lib.redenvelope.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatTimedRedPacketMessage;
import com.obratec.ting.android.live.lib.redenvelope.model.ExtraRedPacketData;
import com.obratec.ting.android.live.lib.redenvelope.model.IRedPacketMessage;
import com.obratec.ting.android.live.lib.redenvelope.model.RedPackModel;

public class TimedRedPacketMessageImpl extends CommonChatTimedRedPacketMessage implements IRedPacketMessage {
    /**
     * Result model attached by setRedPacketResultMode; null until then.
     */
    private RedPackModel redPackModel;
    private boolean isSendGiftClick;
    /**
     * Starts as an empty string, so getXmRequestId returns "" rather than null until a value is
     * set.
     */
    private String xmRequestId = "";
    private ExtraRedPacketData extraRedPacketData;
    /**
     * Package-private, unlike the other added fields, so classes in this package can read it
     * directly.
     */
    boolean isRedPacketDeleted;

    @Override
    public long geTotalTime() {
        return mTotalTime;
    }

    @Override
    public int getAmount() {
        return mAmount;
    }

    @Override
    public String getBanHintMsg() {
        return banHintMsg;
    }

    @Override
    public void setBanHintMsg(String banHintMsg) {
        this.banHintMsg = banHintMsg;
    }

    @Override
    public boolean getBanStatus() {
        return isBan;
    }

    @Override
    public void setBanStatus(boolean ban) {
        isBan = ban;
    }

    @Override
    public long getChatUserUid() {
        // Uses a local copy of the user reference; with no user info the uid is 0.
        BaseCommonChatUser userInfo = mUserInfo;
        return userInfo != null ? userInfo.mUid : 0L;
    }

    @Override
    public long getCountdownTime() {
        return mCountdownTime;
    }

    @Override
    public IRedPacketMessage setCountdownTime(long time) {
        // Returns this so the call can be chained.
        mCountdownTime = time;
        return this;
    }

    @Override
    public ExtraRedPacketData getExtraRedPacketData() {
        return extraRedPacketData;
    }

    @Override
    public void setExtraRedPacketData(ExtraRedPacketData extraRedPacketData) {
        this.extraRedPacketData = extraRedPacketData;
    }


    @Override
    public String getHostName() {
        return hostName;
    }

    @Override
    public long getHostUid() {
        return hostUid;
    }

    @Override
    public boolean isFollowRoom() {
        return isFollowRoom;
    }

    @Override
    public void setIsFollowRoom(boolean isFollowRoom) {
        this.isFollowRoom = isFollowRoom;
    }

    @Override
    public boolean isFollowTarget() {
        return isFollowTarget;
    }

    @Override
    public void setIsFollowTarget(boolean isFollowTarget) {
        this.isFollowTarget = isFollowTarget;
    }

    @Override
    public int compareTo(IRedPacketMessage redPacketMessage) {
        if (redPacketMessage == null) {
            return 1;
        } else {
            return Long.compare(getOpenTime(), redPacketMessage.getOpenTime());
        }
    }

    @Override
    public boolean isRedPacketDeleted() {
        return isRedPacketDeleted;
    }

    @Override
    public void setRedPacketDeleted(boolean redPacketDeleted) {
        isRedPacketDeleted = redPacketDeleted;
    }


    @Nullable
    @Override
    public String getNickName() {
        // Returns "" rather than null when there is no user info or the nickname is empty, so
        // callers can use the result without a null check.
        return mUserInfo != null && !TextUtils.isEmpty(mUserInfo.mNickname) ? mUserInfo.mNickname : "";
    }

    @Override
    public long getOpenTime() {
        // Derived, not stored. Example: a start of 1000 and a total of 60 give 1060; both values
        // must use the same unit.
        return mStartTime + mTotalTime;
    }

    @Override
    public String getPacketToken() {
        return mPacketToken;
    }

    @Override
    public boolean getPacketTokenStatus() {
        return mPacketTokenStatus;
    }

    @Override
    public void setPacketTokenStatus(boolean packetTokenStatus) {
        mPacketTokenStatus = packetTokenStatus;
    }

    @Override
    public long getRedPacketId() {
        return mRedPacketId;
    }


    @Override
    public int getRedPacketType() {
        return mRedPacketType;
    }

    @Override
    public boolean isRedPacketFollowType() {
        // True when the type is in the inherited followTypes collection.
        return followTypes.contains(mRedPacketType);
    }

    @Override
    public boolean isRedPacketRoomFollowType() {
        // True only for type value 8.
        return mRedPacketType == 8;
    }

    @Override
    public boolean isRedPacketUserFollowType() {
        // True only for type values 4 and 9.
        return mRedPacketType == 4 || mRedPacketType == 9;

    }

    @Override
    public boolean isSuperRedPacket() {
        return mIsSuperRedPacket;
    }

    @Override
    public boolean isSendGiftClick() {
        return isSendGiftClick;
    }

    @Override
    public void setSendGiftClick(boolean sendGiftClick) {
        isSendGiftClick = sendGiftClick;
    }
    @Override
    public RedPackModel getRedPacketMode() {
        return redPackModel;
    }

    @Override
    public void setRedPacketResultMode(RedPackModel redPacketResultMode) {
        this.redPackModel = redPacketResultMode;
    }

    @Override
    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }

    @Override
    public String getXmRequestId() {
        return xmRequestId;
    }

    @Override
    public long getTemplateId() {
        return mTemplateId;
    }

    @Override
    public void setTemplateId(long templateId) {
        mTemplateId = templateId;
    }

    @Override
    public void setSuperRedPacket(boolean isSuperRedPacket) {
        mIsSuperRedPacket = isSuperRedPacket;
    }
}
