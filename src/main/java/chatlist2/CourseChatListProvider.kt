/*
 * Builds an audience-role chat dispatcher for the course column that splits chat into two areas.
 * Area A uses HostAudienceMessageFilter keyed by the host uid, and area B uses
 * AudienceMessageFilter. Each filter gets one priority level and its area's max count.
 */
package chatlist2

import app.chat.priority.ChatPriorityFilter
import app.chat5.getAreaAMaxCount
import app.chat5.getAreaBMaxCount
import app.chat5.UserRole
import chat.dispatch.BaseChatDispatcher

/**
 * 课程栏目的聊天数据提供者
 */
class CourseChatListProvider(hostUid: Long) : BaseChatDispatcher(roleType = UserRole.AUDIENCE) {


    override val logTag get() = "ChatList_COURSE"

    /**
     * Stored so that createAreaA can pass it to the host filter.
     */
    private val hostUid = hostUid
    /**
     * AreaA过滤器
     */
    override fun createAreaA(roleType: UserRole): ChatPriorityFilter {
        return HostAudienceMessageFilter(roleType, hostUid, 1, getAreaAMaxCount())
    }

    /**
     * AreaB过滤器
     */
    override fun createAreaB(roleType: UserRole): ChatPriorityFilter {
        return AudienceMessageFilter(roleType, 1, getAreaBMaxCount())
    }


}
