/*
 * Models one mic seat, built from chat-room mic users and queried by seat views. The convert
 * factories copy a mic user into a seat and a nested EntSeatUserInfo. The guest and preside
 * variants then set a role flag, and the list variant drops null entries. Most getters fall back
 * to defaults when no seat user is attached. setLoveSelect feeds in love-select records one at a
 * time, matched against mUid, and the isPick methods read them back, so mUid must be set before
 * any records arrive.
 */
package com.obratec.ting.android.live.hall.entity.seat;

import androidx.annotation.NonNull;

import login.UserInfoManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveSelect;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 音线麦位
 */
public class EntSeatInfo {
    public boolean mIsLocked; // 是否有人锁定（禁麦）
    public int mSeatNo; // 座位号
    /**
     * getSeatUserId falls back to this value when mSeatUser is null.
     */
    public long mUid; // 座位用户
    public EntSeatUserInfo mSeatUser; // 上麦用户信息，为null：无人上麦
    public boolean mIsSpeaking; // 是否正在发言

    /**
     * Only convertPreside and setIsPreside make this true.
     */
    private boolean mIsPreside; // 是否为主持人
    private boolean mIsGuest; // 是否为嘉宾位

    // 恋爱选在麦上其他人信息
    public CommonEntLoveSelect mIPickOtherLoveSelect;
    // 恋爱选择其他人在麦上的信息
    public List<CommonEntLoveSelect> mOtherPickMeLoveSelectList;

    @NonNull
    public static EntSeatInfo convert(@NonNull CommonEntMicUser micUser) {
        // Always attaches a non-null mSeatUser, even when the uid is 0, so a non-null mSeatUser
        // does not prove the seat is taken; hasSeatId checks mSeatId instead.
        EntSeatInfo seatInfo = new EntSeatInfo();
        seatInfo.mIsPreside = false;
        seatInfo.mIsLocked = micUser.mLocked;
        seatInfo.mUid = micUser.mUid;
        seatInfo.mSeatNo = micUser.mMicNo;

        EntSeatUserInfo seatUserInfo = new EntSeatUserInfo();
        seatUserInfo.mUid = micUser.mUid;
        seatUserInfo.mNickname = micUser.mNickname;
        seatUserInfo.mMicNo = micUser.mMicNo;
        seatUserInfo.mMuteType = micUser.mMuteType;
        seatUserInfo.mTotalCharmValue = micUser.mTotalCharmValue;
        seatUserInfo.mCharmRank = micUser.charmRank;
        seatUserInfo.mIsMvp = micUser.mIsMvp;
        seatUserInfo.mSeatId = micUser.mSeatId;
        seatUserInfo.mMicWaveId = micUser.mMicWaveId;
        seatUserInfo.mHatUser = micUser.hatUser;
        seatUserInfo.mHatLevel = micUser.hatLevel;
        seatUserInfo.navigationInfo = micUser.navigationInfo;

        seatInfo.mSeatUser = seatUserInfo;
        return seatInfo;
    }

    public static EntSeatInfo convertGuest(CommonEntMicUser micUser) {
        if (micUser == null) {
            return null;
        }
        // Null input gives null rather than an empty seat; mIsPreside stays false.
        EntSeatInfo seatInfo = EntSeatInfo.convert(micUser);
        seatInfo.mIsGuest = true;
        return seatInfo;
    }

    public static EntSeatInfo convertPreside(CommonEntMicUser micUser) {
        if (micUser == null) {
            return null;
        }
        EntSeatInfo seatInfo = EntSeatInfo.convert(micUser);
        seatInfo.mIsPreside = true;
        return seatInfo;
    }

    /**
     * Null or empty input gives null, not an empty list. Null elements are skipped, so a list of
     * only nulls gives an empty list. Every entry is an ordinary seat with no role flag.
     */
    public static List<EntSeatInfo> convertSeatInfoList(List<CommonEntMicUser> micUserList) {
        if (micUserList == null || micUserList.isEmpty()) {
            return null;
        }
        List<EntSeatInfo> resList = new ArrayList<>();
        for (CommonEntMicUser micUser : micUserList) {
            if (micUser == null) {
                continue;
            }
            resList.add(EntSeatInfo.convert(micUser));
        }
        return resList;
    }

    public int getHatLevel() {
        if (mSeatUser != null) {
            return mSeatUser.mHatLevel;
        }
        return 0;
    }

    /**
     * 获取座位上的帽子等级
     */
    public String getHatLevelAsString() {
        if (mSeatUser != null) {
            return String.valueOf(mSeatUser.mHatLevel);
        }
        return "0";
    }

    @NonNull
    @Override
    public String toString() {
        return "EntUserInfo{ mSeatNo=" + mSeatNo + ", mUid=" + mUid + " }";
    }

    /**
     * 获取房间麦位序号
     */
    public int getSeatNo() {
        // Reads the mic number from the seat user rather than mSeatNo; after convert both hold
        // micUser.mMicNo, but a seat with no user gives 0.
        return mSeatUser == null ? 0 : mSeatUser.mMicNo;
    }

    /**
     * 判断该麦位是否有人上麦
     */
    public boolean hasSeatId() {
        return mSeatUser != null && mSeatUser.mSeatId > 0;
    }

    /**
     * 获取麦上用户uid 为0说明没人
     */
    public long getSeatUserId() {
        return mSeatUser == null ? mUid : mSeatUser.mUid;
    }

    /**
     * 获取麦上用户的名字
     *
     * @return 没人就是空串
     */
    public String getSeatUserName() {
        return mSeatUser == null ? "" : mSeatUser.mNickname;
    }

    /**
     * 有没有帽子
     */
    public boolean hasHat() {
        return mSeatUser != null && mSeatUser.mHatUser;
    }

    /**
     * @return 获取上麦用户类型
     * 0普通用户，也是默认值
     * 1主持人
     * 2嘉宾
     */
    public int getSeatUserType() {
        // convert never sets mUserType, so seats built by it return 0 here; the role is held in
        // mIsPreside and mIsGuest instead.
        return mSeatUser == null ? 0 : mSeatUser.mUserType;
    }

    public boolean isMute() {
        return mSeatUser != null && mSeatUser.isMute();
    }

    //是否选了我
    public boolean isPickByOther() {
        // setLoveSelect only appends records whose peer equals mUid. So this is true whenever the
        // list is non-empty and mUid is still the same and positive.
        if (!CommonUtils.isCollectionEmpty(mOtherPickMeLoveSelectList) && mUid > 0) {
            for (CommonEntLoveSelect select : mOtherPickMeLoveSelectList) {
                if (select.mPeerUserId == mUid) {
                    return true;
                }
            }
        }
        return false;
    }

    //我是否选择了其他人
    public boolean isPickOther() {
        // A stored pick with peer id 0 counts as no pick.
        return mIPickOtherLoveSelect != null && mUid > 0
                && mIPickOtherLoveSelect.mUserId == mUid && mIPickOtherLoveSelect.mPeerUserId > 0;
    }

    //当前登录用户是否选了这个用户
    public boolean isPickByCurrentLoginUser() {
        boolean isSelectYou = false;
        // Looks for a record chosen by the logged-in user, then also requires isPickByOther, so
        // both the chooser and the peer must match.
        if (!CommonUtils.isCollectionEmpty(mOtherPickMeLoveSelectList)) {
            for (CommonEntLoveSelect temp : mOtherPickMeLoveSelectList) {
                if (temp.mUserId == UserInfoManager.getUid2()) {
                    isSelectYou = true;
                    break;
                }
            }
        }
        return isPickByOther() && isSelectYou;
    }

    /**
     * 当前用户是否主持人位上的用户
     */
    public boolean isPreside() {
        return mIsPreside;
    }

    /**
     * 设置当前麦位的用户是否为主持人位上的用户
     *
     * @param isPreside 是否主持人位上的用户
     */
    public void setIsPreside(boolean isPreside) {
        mIsPreside = isPreside;
    }

    /**
     * 当前用户是否嘉宾位上的用户
     */
    public boolean isGuest() {
        return mIsGuest;
    }

    /**
     * Null clears both directions. A record whose chooser is mUid replaces my pick, and one whose
     * peer is mUid is appended; a record can match both. Appends are not de-duplicated, and a
     * record matching neither is ignored.
     */
    public void setLoveSelect(CommonEntLoveSelect loveSelect) {
        //清空
        if (loveSelect == null) {
            mIPickOtherLoveSelect = null;
            mOtherPickMeLoveSelectList = null;
            return;
        }
        //我选中了其他人
        if (loveSelect.mUserId == mUid) {
            mIPickOtherLoveSelect = loveSelect;
        }
        if (loveSelect.mPeerUserId == mUid) {
            if (mOtherPickMeLoveSelectList == null) {
                mOtherPickMeLoveSelectList = new ArrayList<>();
            }
            mOtherPickMeLoveSelectList.add(loveSelect);
        }
    }

    /**
     * True only when uid and seat number both match and this seat's user has mute type 0; a seat
     * with no user always gives false. Example: mUid 42, mSeatNo 3 and mute type 0 give true for
     * (42, 3) and false for (42, 4).
     */
    public boolean isSameSpeakingUser(long micUid, long seatNo) {
        boolean isSameSeat = mUid == micUid
                && mSeatNo == seatNo;
        boolean isMute = mSeatUser != null && mSeatUser.mMuteType == 0;

        return isSameSeat && isMute;
    }
    /**
     * Also requires the other seat's user to have mute type 0; a null argument gives false.
     */
    public boolean isSameSpeakingUser(EntSeatInfo entSeatInfo) {
        if (entSeatInfo == null) {
            return false;
        }
        boolean isSameSeat = mUid == entSeatInfo.mUid
                && mSeatNo == entSeatInfo.mSeatNo;
        boolean isMute = mSeatUser != null && mSeatUser.mMuteType == 0;
        boolean isInfoMute = entSeatInfo.mSeatUser != null && entSeatInfo.mSeatUser.mMuteType == 0;

        return isSameSeat && isMute && isInfoMute;
    }
}
