/*
 * Holds the nickname, prompt text and uid of a user who enters the room.
 */
package com.obratec.ting.android.live.video.data.systemnotice;

public class EnterRoomInfo {
    /**
     * 昵称
     */
    public String nn;
    /**
     * 提示文本
     */
    public String txt;
    /**
     * 进入房间用户的uid
     */
    public long uid;
}
