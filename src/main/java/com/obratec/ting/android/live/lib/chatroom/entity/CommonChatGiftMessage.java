/*
 * Describes one gift event: sender, receivers, gift id, quantity, combo hits and timing, charm
 * values, order number and extra data. getReceiverNickName reads only the first receiver.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class CommonChatGiftMessage {

    //礼物连击编号，标识一次礼物请求
    public String mGiftConseUnifiedNo;
    public boolean isFriendMode;
    public long mRoomId;//房间Id
    public long mGiftId;//礼物Id
    public long mQuantity;//礼物数量
    public long mHits;//连击次数
    public int mDuration;//连击过程统计的时间
    public long mSendTime;//送出礼物的时间
    public long mTimestamp;//消息的生成时间
    public CommonChatUser mSender;//送出礼物的用户信息
    public List<CommonChatUser> mReceiverList;//收礼物的用户列表
    public boolean mIsToAll;//true:送给全麦 false:正常
    public long mAddCharmValue;//本次礼物贡献的魅力值
    public long mTotalCharmValue;//增加魅力值后，该主播的总魅力值
    @Nullable
    public String mGiftOrderNo;//礼物订单编号
    public boolean mPrize;  // 是否是中奖礼物
    public boolean mIsBoxGift;  // 是否是宝箱礼物
    public int mNobleTemplateId;
    /**
     * Not included in toString, and neither are mGiftOrderNo or extData.
     */
    public List<ReplaceFrameBean> replaceFrameBean;


    public long mOpenedGiftId;
    public boolean isGiftComboOver;
    public Map<String, String> extData;

    /**
     * Only the first receiver is read, and its mNickname is returned as stored. A null or empty
     * list, or a null first entry, gives "".
     */
    public String getReceiverNickName() {
        if (mReceiverList != null && mReceiverList.size() > 0) {
            CommonChatUser user = mReceiverList.get(0);
            if (user != null) {
                return user.mNickname;
            }
        }
        return "";
    }

    /**
     * Fields are printed in a different order from their declarations; mGiftConseUnifiedNo is
     * quoted, and numeric fields print their raw values.
     */
    @Override
    public String toString() {
        return "CommonChatGiftMessage{" +
                "mRoomId=" + mRoomId +
                ", mGiftConseUnifiedNo='" + mGiftConseUnifiedNo + '\'' +
                ", isGiftComboOver=" + isGiftComboOver +
                ", mGiftId=" + mGiftId +
                ", mQuantity=" + mQuantity +
                ", mHits=" + mHits +
                ", mDuration=" + mDuration +
                ", mSendTime=" + mSendTime +
                ", mSender=" + mSender +
                ", mReceiverList=" + mReceiverList +
                ", mIsToAll=" + mIsToAll +
                ", mAddCharmValue=" + mAddCharmValue +
                ", mTotalCharmValue=" + mTotalCharmValue +
                ", mTimestamp=" + mTimestamp +
                ", mOpenedGiftId=" + mOpenedGiftId +
                ", mPrize=" + mPrize +
                ", mIsBoxGift=" + mIsBoxGift +
                ", isFriendMode=" + isFriendMode +
                ", mNobleTemplateId=" + mNobleTemplateId +
                '}';
    }
}
