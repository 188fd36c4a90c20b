/*
 * Plain data holder that extends the base chat user with join time, mute, ban and online flags,
 * seat index and role.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;

/**
 * 聊天用户信息
 */
public class ChatUserInfo extends BaseCommonChatUser {
    public long joinTime;
    public boolean muted;
    public boolean banned;
    public boolean online;
    public int seatIndex; // 麦位索引
    public int role; // 角色
}
