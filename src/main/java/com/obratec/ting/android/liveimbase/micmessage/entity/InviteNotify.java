package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

/**
 * An invitation to a mic seat sent to the current user.
 */
public class InviteNotify extends ImMessage {
    public long uid;
    public String nickname;
    public String tip;
    public String extendInfo;
}
