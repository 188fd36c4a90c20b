/*
 * Creates the two chat areas for PGC rooms. Area A is a HostRoleChatList with typeGroupCount
 * priority groups, and area B is an AudienceChatList with fallbackTypeGroupCount groups. Each area
 * takes its own maximum size.
 */
package chat.list.pgc

import app.chat.priority.ChatPriorityFilter
import app.chat5.fallbackTypeGroupCount
import app.chat5.getAreaAMaxCount
import app.chat5.getAreaBMaxCount
import app.chat5.typeGroupCount
import app.chat5.UserRole
import chat.dispatch.BaseChatDispatcher

/**
 * PGC 房间的聊天列表分发器。
 */
class PgcChatListFactory : BaseChatDispatcher(UserRole.AUDIENCE) {

    /**
     * Area A takes the caller's roleType.
     */
    override fun createAreaA(roleType: UserRole): ChatPriorityFilter {
        // hostUid 传 0
        return HostRoleChatList(
            roleType,
            0L,
            typeGroupCount,
            getAreaAMaxCount(),
        )
    }

    /**
     * roleType is ignored here, because AudienceChatList always uses UserRole.AUDIENCE.
     */
    override fun createAreaB(roleType: UserRole): ChatPriorityFilter {
        return AudienceChatList(
            fallbackTypeGroupCount,
            getAreaBMaxCount(),
        )
    }

    override val logTag: String
        get() = "ChatList_PGC"
}
