/*
 * IM sync snapshot of a group mic's online users, with a timestamp, pk id, start time, a last-pk
 * flag and maxCnt.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

public class GroupOnlineUserListSyncResult extends ImMessage {

    public long timestamp;

    public long groupMicId;

    public List<GroupOnlineUser> mOnlineUsers;

    public long pkId;

    public long startTime;

    public boolean existLastPk;

    public int maxCnt;
}
