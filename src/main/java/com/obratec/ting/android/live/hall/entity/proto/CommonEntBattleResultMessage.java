/*
 * Battle result message with a result type, the winning mic users, content text and a timestamp.
 */
package com.obratec.ting.android.live.hall.entity.proto;

import com.obratec.ting.android.live.lib.chatroom.entity.ent.CommonEntMicUser;

import java.util.List;

public class CommonEntBattleResultMessage {
    public int mBattleResultType;
    public List<CommonEntMicUser> mWinnerList;
    public String mContent;
    public long mTimestamp;
}
