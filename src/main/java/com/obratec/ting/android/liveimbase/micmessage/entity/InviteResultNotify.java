/*
 * Carries the answer to a mic invitation as an ImMessage: its result, a tip, extra info, and the
 * uids of inviter and invitee.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;
import com.obratec.ting.android.liveimbase.micmessage.constants.InviteResult;

/**
 * The answer to a mic invitation.
 */
public class InviteResultNotify extends ImMessage {
    public InviteResult inviteResult;
    public String tip;
    public String extendInfo;
    public long inviterUid;
    public long inviteeUid;
}
