/*
 * Extends the base chat user with role flags, wealth level, integer tag codes, fans and guard
 * cards, and display styling such as bubble, hanger and name color. The static parse methods
 * derive roles from a tag list with a fixed precedence: code 2 overrides 6, 6 overrides 3, and 3
 * overrides 7 and 8, while 8 overrides 7. As a result, at most one of host, preside, admin, newbie
 * and paid newbie is true for any list, and verified, code 1, is independent. addSpecificTag and
 * removeSpecificTag edit mTags in place.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 和业务耦合较深的扩展信息
 *
 */
public class CommonChatUser extends BaseCommonChatUser {
    //是否实名认证
    public boolean mIsVerified;
    public boolean mIsHost;
    //是否主持身份
    public boolean mIsPreside;
    //收录场控用户
    public boolean mIsAdmin;
    //用户财富等级
    public int mWealthLevel;
    //用户身份
    public List<Integer> mTags;
    public List<Integer> mOnlyAdminShowTags;
    //粉丝勋章
    public CommonChatFansCard mFansCard;
    //聊天背景
    public int mBubbleType;
    //聊天挂件
    public int mHangerType;
    //公屏展示会员成就标签
    public int mFansCardShowType;
    //开通守护信息
    public CommonChatGuardCard mGuardCard;
    //性别
    public int mGender;
    //昵称颜色
    public int mNameColor;

    /**
     * Creates the list on first use; indexOf boxes tagId and compares with equals, so a tag that
     * is already present is not added again. Example: [3] plus 3 stays [3], and plus 7 becomes [3,
     * 7].
     */
    public void addSpecificTag(int tagId){
        if(this.mTags == null)
            this.mTags = new ArrayList<>();

        if(this.mTags.indexOf(tagId) == -1){
            this.mTags.add(tagId);
        }
    }

    public void removeSpecificTag(int tagId){
        if(mTags != null && !mTags.isEmpty()){
            // Removes every occurrence; the null check matters because t == tagId unboxes t and
            // would throw on a null element. Example: [7, null, 7, 3] without 7 becomes [null, 3].
            mTags.removeIf(t -> t != null && t == tagId);
        }
    }

    /**
     * A null or empty list gives false, as in every parse method here.
     */
    public static boolean parseIsVerified(List<Integer> tags){
        boolean isVerified = false;
        if(tags != null && tags.size() > 0){
            isVerified = tags.contains(1);
        }
        return isVerified;
    }

    public static boolean parseIsHost(List<Integer> tags) {
        boolean isHost = false;
        if(tags != null && tags.size() > 0){
            isHost = tags.contains(2);
        }
        return isHost;
    }

    /**
     * Example: [2, 6] gives false because code 2 is checked first, and [6] gives true.
     */
    public static boolean parseIsPreside(List<Integer> tags) {
        boolean isPreside = false;
        if(tags != null && tags.size() > 0){
            if(tags.contains(2))
                return false;

            isPreside = tags.contains(6);
        }
        return isPreside;
    }

    /**
     * Example: [6, 3] gives false, and [3] gives true.
     */
    public static boolean parseIsAdmin(List<Integer> tags) {
        boolean isAdmin = false;
        if(tags != null && tags.size() > 0){
            if(tags.contains(2))
                return false;

            if(tags.contains(6))
                return false;

            isAdmin = tags.contains(3);
        }
        return isAdmin;
    }

    /**
     * 3 管理员 2 主播 6 主持人
     * 7 粉丝，8 付费粉丝，并且都不是主播、主持、管理员
     * @param tags
     * @return
     */
    public static boolean parseIsNewbie(List<Integer> tags){
        boolean isPaidNewbie = false;
        if(tags != null && tags.size() > 0){
            if(tags.contains(2))
                return false;

            if(tags.contains(6))
                return false;

            if(tags.contains(3))
                return false;

            if(tags.contains(8))
                return false;

            // Example: [7] gives true, and [7, 8] gives false because the code 8 check returns
            // first.
            isPaidNewbie = tags.contains(7);
        }
        return isPaidNewbie;
    }

    /**
     * Example: [8, 7] gives true, and [3, 8] gives false.
     */
    public static boolean parseIsNewbiePaid(List<Integer> tags){
        boolean isNewbiePaid = false;
        if(tags != null && tags.size() > 0){
            if(tags.contains(2))
                return false;

            if(tags.contains(6))
                return false;

            if(tags.contains(3))
                return false;

            isNewbiePaid = tags.contains(8);
        }
        return isNewbiePaid;
    }

    /**
     * Prints only part of the fields: the role flags, wealth level, tags, fans card, bubble,
     * hanger and gender.
     */
    @NonNull
    @Override
    public String toString() {
        return "CommonChatUser{" +
                "mIsVerified=" + mIsVerified +
                ", mIsHost=" + mIsHost +
                ", mIsPreside=" + mIsPreside +
                ", mIsAdmin=" + mIsAdmin +
                ", mWealthLevel=" + mWealthLevel +
                ", mTags=" + mTags +
                ", mFansCard=" + mFansCard +
                ", mBubbleType=" + mBubbleType +
                ", mHangerType=" + mHangerType +
                ", mGender=" + mGender +
                '}';
    }
}
