/*
 * Room snapshot for an entertainment room: the sponsor, the presiding host, guests on mic, users
 * below mic, PK and dating state, and the last sync time. getMicOnUserUidList collects user ids
 * from the host and both lists through addUidList into an ordered list with no repeats.
 * isBattleOpen reads the PK flag and treats missing PK info as closed. toString leaves out the
 * sponsor and the dating info.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import ENT.Base.NamingUser;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@Keep
public class CommonEntOnlineUserRsp extends BaseCommonChatRsp {

    /**
     * 房间创建者信息
     */
    public NamingUser            mRoomSponsor;

    /**
     * 相亲模式下区分已上下麦状态
     * 0 未上麦， 1 已上麦
     */
    public int mEntMode;

    /**
     * 组合模式下的已上下麦状态
     */
    public int mMicType;

    /**
     * 房主信息
     */
    public CommonEntMicUser      mPreside;
    /**
     * 麦上用户
     */
    public List<CommonEntMicUser> mGuestList;
    /**
     * 麦下用户
     */
    public List<CommonEntMicUser> mOnlineUserList;
    /**
     * PK 信息
     */
    public CommonEntBattleInfoMessage mBattleInfo;
    /**
     * 相亲信息
     */
    public CommonEntLoveInfoMessage mLoveInfo;
    /**
     * 上次同步状态时间
     */
    public long                  mTimestamp;

    /**
     * Skips a null or empty list, null entries and any uid of 0 or below, and adds every other uid
     * into reTemp. Because the target is a set, a repeated uid is kept only once.
     */
    private void addUidList(Set<Long> reTemp, List<CommonEntMicUser> commonOpenLiveUserDOList) {
        if (commonOpenLiveUserDOList != null && !commonOpenLiveUserDOList.isEmpty()) {
            for (CommonEntMicUser liveUserDO : commonOpenLiveUserDOList) {
                if (liveUserDO != null) {
                    if (liveUserDO.mUid > 0) {
                        reTemp.add(liveUserDO.mUid);
                    }
                }
            }
        }
    }

    public List<Long> getMicOnUserUidList() {
        // LinkedHashSet keeps the order in which ids are first seen and drops repeats, so the host
        // comes first, then guests, then online users. For example, host 7, guests [7, 9] and
        // online users [null, 0, 12] give [7, 9, 12].
        Set<Long> re = new LinkedHashSet<>();
        if (mPreside != null && mPreside.mUid > 0) {
            re.add(mPreside.mUid);
        }
        addUidList(re, mGuestList);
        addUidList(re, mOnlineUserList);
        // Builds a new list on each call, and it is empty when no positive uid is found.
        return new ArrayList<>(re);
    }

    public boolean isBattleOpen() {
        // Missing battle info counts as PK not open.
        if (mBattleInfo == null) {
            return false;
        }
        return mBattleInfo.isOpen;
    }

    @Override
    public String toString() {
        return "CommonEntOnlineUserRsp{" +
                "mEntMode=" + mEntMode +
                "，mMicType=" + mMicType +
                ", mPreside=" + mPreside +
                ", mGuestList=" + mGuestList +
                ", mOnlineUserList=" + mOnlineUserList +
                ", mBattleInfo=" + mBattleInfo +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
