/*
 * Response payload carrying the list of online chat users on top of the shared response base.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.List;

/**
 * 在线用户响应
 */
public class OnlineUsersRsp extends BaseCommonChatRsp {
    public List<ChatUserInfo> users;
}
