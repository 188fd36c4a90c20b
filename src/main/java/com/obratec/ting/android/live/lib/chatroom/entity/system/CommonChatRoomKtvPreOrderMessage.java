/*
 * Data holder for a song pre-order: user id, nickname and song name, with a toString that quotes
 * both strings. @Keep stops code shrinking from removing or renaming the class.
 */
package com.obratec.ting.android.live.lib.chatroom.entity.system;

import androidx.annotation.Keep;

/**
 * 预点歌返回信息
 */
@Keep
public class CommonChatRoomKtvPreOrderMessage {

    /** 点歌人 id */
    public long userId;

    /** 点歌人昵称 */
    public String nickName;

    /** 歌名 */
    public String songName;

    @Override
    public String toString() {
        return "CommonChatRoomKtvPreOrderMessage{" +
                "userId=" + userId +
                ", nickName='" + nickName + '\'' +
                ", songName='" + songName + '\'' +
                '}';
    }
}
