/*
 * Chat response that adds a drama id, a numeric PIA status and a float position to the shared chat
 * response fields. Its toString prints only these three fields.
 */
package com.obratec.ting.android.live.biz.pia.entity;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * PIA状态。
 */
@Keep
public class CommonPiaStatusRsp extends BaseCommonChatRsp {
    public long dramaId;
    public int piaStatus;
    public float position;

    @Override
    public String toString() {
        return "CommonPiaStatusRsp{" +
                "dramaId=" + dramaId +
                ", piaStatus=" + piaStatus +
                ", position=" + position +
                '}';
    }
}
