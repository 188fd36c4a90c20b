/*
 * IM message payload for a group mic invitation's outcome, with the result type kept as a raw int.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class GroupInviteResult extends ImMessage {

    public int resultType;

    public String msg;

    public long userId;

    public long groupMicId;
}
