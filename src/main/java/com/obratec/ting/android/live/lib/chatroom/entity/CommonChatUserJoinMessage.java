/*
 * Holds a user-joined-room chat message: the join style type, grade, name, animation and style
 * settings, refresh flags, and an optional shopping payload. The sender accessors read the
 * inherited mUserInfo and fall back to "" or 0 when it is null. setGoShoppingMessage turns the
 * join into a shop entry by storing the payload, marking isShop and copying the payload's
 * priority. The high-level checks combine mType with mGrade.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import RM.Base.NormalStyle;

import androidx.annotation.NonNull;

import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonGoShoppingMessage;

import java.util.List;

public class CommonChatUserJoinMessage extends BaseCommonChatMessage {
    public int mPriority;
    /**
     * Defaults to TYPE_NORMAL, which is 5 rather than the int default 0, so a message whose type
     * is never set gets the normal join style.
     */
    public int mType = IUserJoinType.TYPE_NORMAL;
    public int mGrade;
    public String mName;
    public long mTemplateId;
    public String mAnimatedContent;
    public boolean mIsNoble;
    public int mStyleType;
    public int mSmallStyleType;
    public int mAnimatedStyleType;
    public boolean mRefreshFlag;
    public boolean mWelcomeFreshFlag;
    public List<NormalStyle> styles;
    /**
     * Only setGoShoppingMessage sets this to true, and nothing here sets it back to false.
     */
    public boolean isShop;       // 是否是商品数据
    public boolean isHostFragment;
    private CommonGoShoppingMessage mGoShoppingMessage;

    /**
     * A null argument is ignored and leaves any earlier payload, isShop and mPriority as they
     * were. Otherwise this method overwrites mPriority with the payload's priority.
     */
    public void setGoShoppingMessage(CommonGoShoppingMessage goShoppingMessage) {
        if (goShoppingMessage == null) {
            return;
        }
        mGoShoppingMessage = goShoppingMessage;
        isShop = true;
        mPriority = goShoppingMessage.getPriority();
    }

    public CommonGoShoppingMessage getGoShoppingMessage() {
        return mGoShoppingMessage;
    }

    public String data() {
        return mContent;
    }

    public String nickname() {
        return mUserInfo != null ? mUserInfo.mNickname : "";
    }

    public int animatedStyleType() {
        return mAnimatedStyleType;
    }

    public long uid() {
        return mUserInfo != null ? mUserInfo.mUid : 0;
    }

    public int wealthLevel() {
        return mUserInfo != null ? mUserInfo.mWealthLevel : 0;
    }

    /**
     * 是否是高级会员（非 1-10级）
     */
    public boolean isHighFansClubUser() {
        // mType TYPE_FANS_CLUB (2) with mGrade 11 gives true, and mGrade 10 gives false. Any other
        // type gives false whatever the grade.
        return mType == IUserJoinType.TYPE_FANS_CLUB && mGrade >= 11;
    }

    /**
     * 是否是高级 壕（非 1-10级）
     */
    public boolean isHighWealthLevelUser() {
        return mType == IUserJoinType.TYPE_WEALTH && mGrade >= 11;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out isShop, isHostFragment and the shopping payload.
        return "CommonChatUserJoinMessage{" +
                ", mPriority=" + mPriority +
                ", mType=" + mType +
                ", mGrade=" + mGrade +
                ", mName='" + mName + '\'' +
                ", mTemplateId=" + mTemplateId +
                ", mAnimatedContent='" + mAnimatedContent + '\'' +
                ", mIsNoble=" + mIsNoble +
                ", mStyleType=" + mStyleType +
                ", mSmallStyleType=" + mSmallStyleType +
                ", mAnimatedStyleType=" + mAnimatedStyleType +
                ", mRefreshFlag=" + mRefreshFlag +
                ", mWelcomeFreshFlag=" + mWelcomeFreshFlag +
                ", styles=" + styles +
                '}';
    }
}
