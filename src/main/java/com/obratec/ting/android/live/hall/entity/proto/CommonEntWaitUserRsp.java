/*
 * Wait-list response extending BaseCommonChatRsp with a wait type, the waiting mic users and a
 * timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;
import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import java.util.List;

public class CommonEntWaitUserRsp extends BaseCommonChatRsp {

    public int mWaitType;
    public List<CommonEntMicUser> mWaitUserList;
    public long mTimestamp;

    /**
     * Prints all three fields; a null mWaitUserList prints as "null" instead of failing, because
     * string concatenation accepts null.
     */
    @Override
    public String toString() {
        return "CommonEntWaitUserRsp{" +
                "mWaitType=" + mWaitType +
                ", mWaitUserList=" + mWaitUserList +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
