/*
 * IM message payload for a group mic invitation: user id, nickname, level, gender, message text
 * and group mic id.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class GroupInviteInfo extends ImMessage {

    public long userId;

    public String nickName;

    public String msg;

    public long groupMicId;

    public int anchorLevel;

    public int gender;

    public boolean isInvition;
}
