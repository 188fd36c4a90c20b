/*
 * One dating-mode selection: a user and their mic number, the chosen peer and the peer's mic
 * number, and whether the two pair.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.ent;

import androidx.annotation.Keep;

@Keep
public class CommonEntLoveSelect {
    public long mUserId;
    public String mNickname;
    public int mMicNo;
    public boolean isPair;
    public long mPeerUserId;
    public String mPeerNickname;
    public int mPeerMicNo;
}
