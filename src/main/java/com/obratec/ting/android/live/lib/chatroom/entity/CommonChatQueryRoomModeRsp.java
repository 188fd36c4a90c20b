/*
 * Holds a chat room's current mode code, a list of mode codes, per-mode statuses and the room id.
 */
package com.obratec.ting.android.live.lib.chatroom.entity;

import RM.Base.ModeStatus;

import java.util.List;

public class CommonChatQueryRoomModeRsp extends BaseCommonChatRsp {
    public int mMode;
    public List<Integer> mModeList;
    public List<ModeStatus> mModeStatus;
    public long mRoomId;
}
