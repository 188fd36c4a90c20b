/*
 * Holds one invited mic user as an ImMessage, listed in InviteUserList and carried alone by
 * InviteUserUpdate.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.UserMicType;

/**
 * A user invited to a mic seat.
 */
public class InvitedUser extends ImMessage {
    public long uid;
    public String nickname;
    public UserMicType micType;
    public String extendInfo;
}
