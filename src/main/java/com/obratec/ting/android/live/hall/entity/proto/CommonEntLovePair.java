/*
 * One pair: each side's user ID, nickname and mic number, plus a template ID and total charm
 * value.
 */
package com.obratec.ting.android.live.hall.entity.proto;

public class CommonEntLovePair {

    public long mUserId;
    public String mNickname;
    public int mMicNo;

    public long mPeerUserId;
    public String mPeerNickname;
    public int mPeerMicNo;

    public long mTemplateId;
    public long mTotalCharmValue;

}
