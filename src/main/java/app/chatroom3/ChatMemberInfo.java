/*
 * Plain data holder that extends the base chat user with nickname, VIP flag, rank, mic index and
 * speaking state.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

/**
 * 聊天成员信息
 */
public class ChatMemberInfo extends BaseCommonChatUser {
    public String nickName;
    public boolean vip;
    public int rank;
    public int micIndex;
    public long lastActive;
    public boolean speaking;
}
