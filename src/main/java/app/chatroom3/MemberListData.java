/*
 * Carries a list of chat member entries, with no paging or count data.
 */
package app.chatroom3;

import java.util.List;

public class MemberListData {
    public List<ChatMemberInfo> members;
}
