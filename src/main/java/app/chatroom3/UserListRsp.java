/*
 * Response payload with a list of chat users, a total count and seat information.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.List;

/**
 * 用户列表响应
 */
public class UserListRsp extends BaseCommonChatRsp {
    public List<ChatUserInfo> users;
    public int total;
    public SeatInfo2 seatInfo;
}
