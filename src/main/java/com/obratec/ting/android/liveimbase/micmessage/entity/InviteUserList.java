package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

/**
 * The invited users of the room; null when the server sent none.
 */
public class InviteUserList extends ImMessage {
    public List<InvitedUser> invitedUsers;
}
