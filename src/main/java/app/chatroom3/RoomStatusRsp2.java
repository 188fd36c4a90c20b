/*
 * Response payload with a room status value, a code, a message and an int of flags.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

/**
 * 房间状态响应
 */
public class RoomStatusRsp2 extends BaseCommonChatRsp {
    public int status;
    public int code;
    public String message;
    public int flags;
}
