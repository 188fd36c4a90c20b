/*
 * Response payload carrying a page of chat members and a flag that tells whether more remain.
 */
package app.chatroom3;

import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatRsp;

import java.util.List;

/**
 * 成员列表响应
 */
public class MemberListRsp extends BaseCommonChatRsp {
    public List<ChatMemberInfo> members;
    public boolean hasMore;// 还有更多成员
}
