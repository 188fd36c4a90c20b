/*
 * User-entered-room event with the user id, nn and text. toString joins all three into one line.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.custom;

import androidx.annotation.NonNull;

/**
 *  有用户进入房间的消息
 */
public  class CustomEnterRoomMessage {
    public int  uid;
    public String   nn;
    public String   txt;
    @NonNull
    @Override
    public String toString() {
        return "uid:"+uid+"   nn:"+nn+"   txt:"+txt;
    }
}
