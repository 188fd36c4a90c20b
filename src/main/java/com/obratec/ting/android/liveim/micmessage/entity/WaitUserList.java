/*
 * IM message carrying a full list of waiting users together with a timestamp.
 */
package com.obratec.ting.android.liveim.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

public class WaitUserList extends ImMessage {

    public List<WaitUser> mWaitUserList;

    public long mTimestamp;

    @Override
    public String toString() {
        // The printed label is CommonKtvWaitUserRsp, so logs show that name rather than
        // WaitUserList.
        return "CommonKtvWaitUserRsp{" +
                ", mWaitUserList=" + mWaitUserList +
                ", mTimestamp=" + mTimestamp +
                '}';
    }
}
