/*
 * Room audience counts, online users and a play count, which toString prints together.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

import androidx.annotation.NonNull;

/**
 * 直播间在线人数
 */
public class CustomOnlineCountMessage {
    public int onlineCnt;
    public int playCnt;

    @NonNull
    @Override
    public String toString() {
        return "onlineCnt:"+onlineCnt+"  playCnt:"+playCnt;
    }
}
