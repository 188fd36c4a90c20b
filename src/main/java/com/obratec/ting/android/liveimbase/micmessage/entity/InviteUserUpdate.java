package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

/**
 * An invited user joined (isJoin) or left the invite list.
 */
public class InviteUserUpdate extends ImMessage {
    public boolean isJoin;
    public InvitedUser inviteUser;
}
