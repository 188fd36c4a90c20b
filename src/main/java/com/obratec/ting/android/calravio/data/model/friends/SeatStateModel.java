/*
 * Holds the display state of one seat in a friends-mode mic room, plus static routines that
 * rebuild and patch a list of such seats. wrapperOnlineUserList refills a list from the online
 * users, starting from the shared empty seats. The update methods then find a seat by user uid
 * through getModelByUid and change flags or the charm value. The static myLoverInfo is shared
 * state: updateMyLoverView sets it, each rebuild copies its isSelected onto the matching seat, and
 * releaseMyLoverInfo clears it.
 */
package com.obratec.ting.android.calravio.data.model.friends;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.host.data.LiveMediaSideInfo;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;

import java.util.List;

import app.chatroom3.ChatUserInfo;
import app.chatroom3.RankItem;

@SuppressWarnings("unused")
public class SeatStateModel implements Comparable<SeatStateModel> {
    public int position;
    public int mMicNumber;
    public boolean isLocked;
    public boolean isSpeaking;
    public boolean isMute;
    public boolean isSelected;
    public ChatUserInfo mOnlineUser;
    @SuppressWarnings("FieldCanBeLocal")
    private final static long DEFAULT_CHARM_VALUE = -111111L;
    public long totalCharmValue = DEFAULT_CHARM_VALUE; // 使用默认值的方式标识是否收到过回调
    public boolean isPkMVP;
    public static SeatStateModel myLoverInfo;
    /**
     * Built once when the class loads. wrapperOnlineUserList adds these same instances to every
     * list it rebuilds, not copies, so a write to an empty seat reaches all such lists.
     */
    private static final List<SeatStateModel> sNobodyStateModels = FriendsModeHelper.createSeatStates();

    public SeatStateModel(int position) {
        this.position = position;
    }

    public SeatStateModel(ChatUserInfo user) {
        mOnlineUser = user;
    }


    @Nullable
    private static SeatStateModel getModelByUid(List<SeatStateModel> seatStateModels, long uid) {
        if (seatStateModels != null && uid != 0) {
            for (SeatStateModel item : seatStateModels) {
                if (item.isNobody()) {
                    continue;
                }
                if (uid == FriendsModeHelper.longOrZero(item.mOnlineUser.mUid)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static boolean isMute(ChatUserInfo user) {
        // Any nonzero mute type (held in role) counts as muted.
        if (user != null && user.role != 0) {
            return true;
        }
        return false;
    }

    public static void releaseMyLoverInfo() {
        myLoverInfo = null;
    }

    /**
     * Sets the flag on the seats whose uid equals uid and clears it on all others. Passing 0 also
     * marks every seat without a user, because getOnlineUserUid returns 0 for those seats.
     */
    public static void updateMvp(List<SeatStateModel> micInfoList, long uid) {
        if (CommonUtils.isCollectionEmpty(micInfoList)) {
            return;
        }
        for (SeatStateModel item : micInfoList) {
            if (item.getOnlineUserUid() == uid) {
                item.isPkMVP = true;
            } else {
                item.isPkMVP = false;
            }
        }
    }

    /**
     * Stores the given seat as myLoverInfo even when no seat in the list matches it. A match only
     * gets isSelected set, and no other seat's flag is cleared.
     */
    public static void updateMyLoverView(final List<SeatStateModel> roomUserInfoList, @Nullable SeatStateModel signSeatUserModel) {
        if (roomUserInfoList == null || signSeatUserModel == null) {
            return;
        }
        FriendsModeHelper.logFriends("updateMyLoverView " + signSeatUserModel);
        myLoverInfo = signSeatUserModel;
        SeatStateModel model = getModelByUid(roomUserInfoList, signSeatUserModel.getOnlineUserUid());
        if (model != null) {
            model.isSelected = true;
        }
    }


    public static void updateReceiverCharmValue(final List<SeatStateModel> roomUserInfoList, long uid, long totalCharmValue) {
        if (roomUserInfoList != null && uid > 0) {
            FriendsModeHelper.logFriends("updateReceiverCharmValue " + uid + ", totalCharmValue: " + totalCharmValue);
            SeatStateModel model = getModelByUid(roomUserInfoList, uid);
            if (model != null && model.mOnlineUser != null) {
                model.totalCharmValue = totalCharmValue;
            }
        }
    }

    /**
     * A seat counts as speaking at a volume of 5.0 or more, so 4.9 clears the flag and 5.0 sets
     * it. Returns true when a seat was found, whether or not the flag changed.
     */
    public static boolean updateVoiceInfo(@Nullable List<SeatStateModel> micInfoList, @Nullable LiveMediaSideInfo.MediaSideInfoContent content) {
        if (micInfoList != null && content != null && content.uid > 0) {
            SeatStateModel model = getModelByUid(micInfoList, content.uid);
            if (model != null) {
                model.isSpeaking = content.volume >= 5.0;
                return true;
            }
        }
        return false;
    }

    /**
     * Each item's score is used as the uid to look up, and its online flag becomes isSpeaking.
     * Returns true if at least one item matched a seat; items with no matching seat are ignored.
     */
    public static boolean updateVoiceInfo(@Nullable List<SeatStateModel> micInfoList, @Nullable List<RankItem> voiceList) {
        boolean isUpdated = false;
        if (micInfoList != null && voiceList != null) {
            FriendsModeHelper.logFriends("updateVoiceInfo " + voiceList.size() + ",voice: " + voiceList);
            for (RankItem item : voiceList) {
                SeatStateModel model = getModelByUid(micInfoList, FriendsModeHelper.longOrZero(item.score));
                if (model != null) {
                    model.isSpeaking = item.online;
                    isUpdated = true;
                }
            }
        }
        return isUpdated;
    }

    /**
     * Rebuilds modelsList in place: it first fills the list with the shared empty seats, then
     * overwrites one slot per online user. The mic numbers (seatIndex) 1..8 map to indices 0..7, so
     * mic 3 goes to index 2. Any other number is reported, and its raw value is used as the index.
     * If that index is out of range, set() throws, and the user is logged and dropped.
     */
    public static void wrapperOnlineUserList(List<SeatStateModel> modelsList, List<ChatUserInfo> onlineUserInfoList, long sMvpUid) {
        FriendsModeHelper.logFriends("wrapperOnlineUserList, onlineUsers.size(): " + onlineUserInfoList.size());
        modelsList.clear();

        modelsList.addAll(sNobodyStateModels);
        for (ChatUserInfo model : onlineUserInfoList) {
            final int pos;
            if (model.seatIndex > 0 && model.seatIndex <= 8) {
                pos = model.seatIndex - 1;
            } else {
                FriendsModeHelper.FriendsLogHelper.reportErrorToXdcs(null, "wrapperOnlineUserList", model.toString());
                // Example: a seatIndex of 0 is reported, yet it still lands at index 0, the slot
                // of mic 1, and overwrites any user placed there earlier in the loop.
                pos = model.seatIndex;
            }
            SeatStateModel stateModel = new SeatStateModel(pos);
            stateModel.mOnlineUser = model;
            stateModel.mMicNumber = FriendsModeHelper.intOrDefault(model.seatIndex, -1);
            stateModel.isLocked = FriendsModeHelper.booleanOrFalse(model.banned);
            stateModel.isMute = isMute(model);
            // After this assignment a rebuilt seat never holds the unset marker, so
            // getTotalCharmValue returns this value directly.
            stateModel.totalCharmValue = FriendsModeHelper.longOrZero(model.joinTime);
            stateModel.isPkMVP = sMvpUid != -1 && sMvpUid == model.mUid;
            // The selection survives a rebuild only if the same user is still at the same
            // position; a user who moved to another seat loses it.
            if (myLoverInfo != null && stateModel.position == myLoverInfo.position
                    && stateModel.getOnlineUserUid() == myLoverInfo.getOnlineUserUid()) {
                stateModel.isSelected = myLoverInfo.isSelected;
            }
            try {
                modelsList.set(pos, stateModel);
            } catch (Exception e) {
                e.printStackTrace();
                FriendsModeHelper.FriendsLogHelper.reportErrorToXdcs(null, "wrapperOnlineUserList", e.getMessage() + "\n" + model.toString());
            }
        }
    }

    public long getOnlineUserUid() {
        return mOnlineUser != null ? FriendsModeHelper.longOrZero(mOnlineUser.mUid) : 0;
    }

    public long getTotalCharmValue() {
        // Example: a seat built from a ChatUserInfo with joinTime 42 and no charm callback yields
        // 42. After updateReceiverCharmValue stores 100, it yields 100. A seat with no user and no
        // callback gives 0.
        return totalCharmValue != DEFAULT_CHARM_VALUE ? totalCharmValue : ((mOnlineUser != null) ? mOnlineUser.joinTime : 0);
    }

    public boolean isNobody() {
        return mOnlineUser == null || mOnlineUser.mUid == 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "SeatStateModel{" +
                "position=" + position +
                ", mMicNumber=" + mMicNumber +
                ", isLocked=" + isLocked +
                ", isSpeaking=" + isSpeaking +
                ", isMute=" + isMute +
                ", isSelected=" + isSelected +
                ", mOnlineUser=" + mOnlineUser +
                ", totalCharmValue=" + totalCharmValue +
                ", isPkMVP=" + isPkMVP +
                '}';
    }

    @Override
    public int compareTo(@NonNull SeatStateModel o) {
        return Integer.compare(this.position, o.position);
    }
}
