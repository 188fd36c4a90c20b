/*
 * Wraps the waiting list returned by the server; MicProtoParser leaves mWaitUserList null, not
 * empty, when the response has no users.
 */
package com.obratec.ting.android.liveimbase.micmessage.entity;

import com.obratec.ting.android.liveim.entity.ImMessage;

import java.util.List;

/**
 * Description 等待列表
 */

public class WaitUserList extends ImMessage {
    public List<WaitUser> mWaitUserList;

    @Override
    public String toString() {
        return "CommonKtvWaitUserRsp{" +
                ", mWaitUserList=" + mWaitUserList +
                '}';
    }

    public WaitUserList(List<WaitUser> waitUserList) {
        this.mWaitUserList = waitUserList;
    }
    public WaitUserList(){}
}
