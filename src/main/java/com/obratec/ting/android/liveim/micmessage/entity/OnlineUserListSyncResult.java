/*
 * IM sync result listing online mic users, with maxCnt sent alongside the list.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

public class OnlineUserListSyncResult extends ImMessage {

    public List<OnlineUser> mOnlineUsers;

    public int maxCnt;
}
