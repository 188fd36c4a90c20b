/*
 * IM notification of a mic invitation: tip text plus a user's id and nickname.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

public class InviteMicNotify extends ImMessage {

    public String tip;

    public long userId;

    public String nickname;
}
