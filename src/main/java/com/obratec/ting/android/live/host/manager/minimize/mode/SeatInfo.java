/*
 * Models one seat in a multi-user live room, together with the love-pick selections that involve
 * its occupant. The static converters copy a CommonEntMicUser into a SeatInfo and a nested
 * SeatUserInfo. The guest and preside variants then set a role flag, and the list and map
 * converters skip null entries. Getters read from mSeatUser when it is present and otherwise fall
 * back to zero, an empty string or mUid. Pick state builds up through one setLoveSelect call per
 * selection, and the isPick queries read it back.
 */
package com.obratec.ting.android.live.host.manager.minimize.mode;

import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import login.UserInfoManager;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntLoveSelect;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SeatInfo {
    /**
     * convert sets this from mMicNo. getSeatNo reads mSeatUser.mMicNo instead, which convert fills
     * with the same value, while both isSameSpeakingUser methods compare this field.
     */
    public int mSeatNo;
    private boolean mIsPreside;
    private boolean mIsGuest;
    public boolean mIsLocked;
    /**
     * convert never sets this field, so it stays false until a caller assigns it.
     */
    public boolean mIsSpeaking;
    /**
     * The occupant's uid. A value of 0 or below makes isPickByOther and isPickOther return false.
     */
    public long mUid;
    public SeatUserInfo mSeatUser;
    /**
     * The selection made by this seat's user. setLoveSelect stores it only when the selection's
     * mUserId equals mUid.
     */
    public CommonEntLoveSelect mIPickOtherLoveSelect;
    /**
     * Selections whose peer is this seat's user. The list stays null until setLoveSelect adds the
     * first one.
     */
    public List<CommonEntLoveSelect> mOtherPickMeLoveSelectList;

    @NonNull
    public static SeatInfo convert(@NonNull CommonEntMicUser commonEntMicUser) {
        SeatInfo seatInfo = new SeatInfo();
        // Plain converted seats are neither preside nor guest; convertPreside and convertGuest set
        // their flag afterwards.
        seatInfo.mIsPreside = false;
        seatInfo.mIsLocked = commonEntMicUser.mLocked;
        seatInfo.mUid = commonEntMicUser.mUid;
        seatInfo.mSeatNo = commonEntMicUser.mMicNo;

        // mUserType is not copied, so getSeatUserType on a converted seat returns 0 unless it is
        // set later.
        SeatUserInfo seatUserInfo = new SeatUserInfo();
        seatUserInfo.mUid = commonEntMicUser.mUid;
        seatUserInfo.mNickname = commonEntMicUser.mNickname;
        seatUserInfo.mMicNo = commonEntMicUser.mMicNo;
        seatUserInfo.mMuteType = commonEntMicUser.mMuteType;
        seatUserInfo.mTotalCharmValue = commonEntMicUser.mTotalCharmValue;
        seatUserInfo.mIsMvp = commonEntMicUser.mIsMvp;
        seatUserInfo.mSeatId = commonEntMicUser.mSeatId;
        seatUserInfo.mMicWaveId = commonEntMicUser.mMicWaveId;
        seatUserInfo.mHatUser = commonEntMicUser.hatUser;
        seatUserInfo.mHatLevel = commonEntMicUser.hatLevel;

        seatInfo.mSeatUser = seatUserInfo;
        return seatInfo;
    }

    /**
     * Null input gives null, whereas convert requires a non-null user.
     */
    public static SeatInfo convertGuest(CommonEntMicUser commonEntMicUser) {
        if (commonEntMicUser == null) {
            return null;
        }

        SeatInfo seatInfo = SeatInfo.convert(commonEntMicUser);
        seatInfo.mIsGuest = true;
        return seatInfo;
    }

    public static SeatInfo convertPreside(CommonEntMicUser commonEntMicUser) {
        if (commonEntMicUser == null) {
            return null;
        }

        SeatInfo seatInfo = SeatInfo.convert(commonEntMicUser);
        seatInfo.mIsPreside = true;
        return seatInfo;
    }

    /**
     * Returns null, not an empty list, for null or empty input. A non-empty list that holds only
     * nulls gives an empty list.
     */
    public static List<SeatInfo> convertSeatInfoList(@Nullable List<CommonEntMicUser> commonEntMicUserList) {
        if (commonEntMicUserList == null || commonEntMicUserList.isEmpty()) {
            return null;
        }

        List<SeatInfo> seatInfoList = new ArrayList<>();
        for (CommonEntMicUser commonEntMicUser : commonEntMicUserList) {
            if (commonEntMicUser == null) {
                continue;
            }

            seatInfoList.add(SeatInfo.convert(commonEntMicUser));
        }
        return seatInfoList;
    }

    /**
     * Unlike convertSeatInfoList, this returns an empty map for null or empty input. Entries are
     * keyed by getSeatUserId, so duplicate uids keep only the last one. For example, entries for
     * uid 7 on mic 1 and then mic 3 leave only the mic 3 seat.
     */
    public static ArrayMap<Long, SeatInfo> convertSeatInfoMap(@Nullable List<CommonEntMicUser> commonEntMicUserList) {
        if (commonEntMicUserList == null || commonEntMicUserList.isEmpty()) {
            return new ArrayMap<>();
        }

        ArrayMap<Long, SeatInfo> arrayMap = new ArrayMap<>();
        for (CommonEntMicUser commonEntMicUser : commonEntMicUserList) {
            if (commonEntMicUser == null) {
                continue;
            }

            SeatInfo seatInfo = SeatInfo.convert(commonEntMicUser);
            arrayMap.put(seatInfo.getSeatUserId(), seatInfo);
        }
        return arrayMap;
    }

    public boolean isPreside() {
        return mIsPreside;
    }

    public boolean isGuest() {
        return mIsGuest;
    }

    public int getSeatNo() {
        if (mSeatUser == null) {
            return 0;
        }

        return mSeatUser.mMicNo;
    }

    /**
     * Falls back to the seat's own mUid when there is no nested user.
     */
    public long getSeatUserId() {
        if (mSeatUser == null) {
            return mUid;
        }

        return mSeatUser.mUid;
    }

    public String getSeatUserName() {
        if (mSeatUser == null) {
            return "";
        }

        return mSeatUser.mNickname;
    }

    public boolean isMute() {
        return mSeatUser != null && mSeatUser.isMute();
    }

    public int getSeatUserType() {
        if (mSeatUser == null) {
            return 0;
        }

        return mSeatUser.mUserType;
    }

    public int getHatLevel() {
        if (mSeatUser != null) return mSeatUser.mHatLevel;
        return 0;
    }

    public String getHatLevelAsString() {
        if (mSeatUser != null) return String.valueOf(mSeatUser.mHatLevel);
        return "0";
    }

    public boolean hasHat() {
        return mSeatUser != null && mSeatUser.mHatUser;
    }

    public boolean hasSeatId() {
        return mSeatUser != null && mSeatUser.mSeatId > 0;
    }

    /**
     * True only when the current login user is among the users who picked this seat's user, and
     * isPickByOther also holds. For example, with mUid 5 and a list entry {user 9, peer 5}, login
     * uid 9 gives true and login uid 8 gives false.
     */
    public boolean isPickByCurrentLoginUser() {
        boolean flag = false;
        if (!CommonUtils.isCollectionEmpty(mOtherPickMeLoveSelectList)) {
            for (CommonEntLoveSelect commonEntLoveSelect : mOtherPickMeLoveSelectList) {
                if (commonEntLoveSelect.mUserId == UserInfoManager.getUid2()) {
                    flag = true;
                    break;
                }
            }
        }

        return isPickByOther() && flag;
    }

    /**
     * Looks for a list entry whose peer is mUid. Since setLoveSelect adds only such entries, a
     * list filled that way makes this true whenever mUid > 0 and the list is non-empty.
     */
    public boolean isPickByOther() {
        if (!CommonUtils.isCollectionEmpty(mOtherPickMeLoveSelectList) && mUid > 0) {
            for (CommonEntLoveSelect select : mOtherPickMeLoveSelectList) {
                if (select.mPeerUserId == mUid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Call this once per selection. Null clears both pick fields. Otherwise the selection becomes
     * this user's pick when mUserId matches mUid, and it is appended to the picked-by list when
     * mPeerUserId matches mUid. One selection can do both, and a repeated selection is appended
     * again.
     */
    public void setLoveSelect(CommonEntLoveSelect loveSelect) {
        if (loveSelect == null) {
            mIPickOtherLoveSelect = null;
            mOtherPickMeLoveSelectList = null;
            return;
        }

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
     * Requires a stored pick made by this seat's user with a positive peer id. For example, mUid 5
     * with the pick {user 5, peer 0} returns false.
     */
    public boolean isPickOther() {
        if (mIPickOtherLoveSelect != null
                && mUid > 0
                && mIPickOtherLoveSelect.mUserId == mUid
                && mIPickOtherLoveSelect.mPeerUserId > 0) {
            return true;
        }

        return false;
    }

    /**
     * Requires the same uid and the same mSeatNo, and both seats must have a nested user with
     * mMuteType 0. A null or non-zero mute type on either side gives false.
     */
    public boolean isSameSpeakingUser(SeatInfo other) {
        if (other == null) {
            return false;
        }

        boolean isSameSpeakId = (other.mUid == mUid) && (other.mSeatNo == mSeatNo);
        boolean isStartAudio = mSeatUser != null && mSeatUser.mMuteType == 0;
        boolean isOtherStartAudio = other.mSeatUser != null && other.mSeatUser.mMuteType == 0;
        if (isSameSpeakId && isStartAudio && isOtherStartAudio) {
            return true;
        }

        return false;
    }

    /**
     * seatNo is a long compared with the int mSeatNo after widening, and only this seat's mute
     * type is checked.
     */
    public boolean isSameSpeakingUser(long uid, long seatNo) {
        boolean isSameSpeakId = (uid == mUid) && (seatNo == mSeatNo);
        boolean isStartAudio = mSeatUser != null && mSeatUser.mMuteType == 0;
        if (isSameSpeakId && isStartAudio) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "SeatInfo{" +
                "mSeatNo=" + mSeatNo +
                ", mIsPreside=" + mIsPreside +
                ", mIsGuest=" + mIsGuest +
                ", mIsLocked=" + mIsLocked +
                ", mIsSpeaking=" + mIsSpeaking +
                ", mUid=" + mUid +
                ", mSeatUser=" + mSeatUser +
                ", mIPickOtherLoveSelect=" + mIPickOtherLoveSelect +
                ", mOtherPickMeLoveSelectList=" + mOtherPickMeLoveSelectList +
                '}';
    }
}
