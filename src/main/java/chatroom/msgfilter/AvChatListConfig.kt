/*
 * Supplies the two chat filters for the AV room to the base dispatcher: area A gets a
 * HostChatFilter bound to hostUid, and area B gets a RoleChatFilter whose group count follows the
 * role.
 */
package chatroom.msgfilter

import app.chat5.altTypeGroupCount
import app.chat5.fallbackTypeGroupCount
import app.chat5.getAreaAMaxCount
import app.chat5.getAreaBMaxCount
import app.chat5.typeGroupCount
import app.chat5.UserRole
import chat.dispatch.BaseChatDispatcher
import app.chat.priority.ChatPriorityFilter

public class AvChatListConfig(
    userRoleType: UserRole,
    private val hostUid: Long,
) : BaseChatDispatcher(
    userRoleType,
) {

    override fun createAreaA(roleType: UserRole): ChatPriorityFilter {
        return HostChatFilter(
            roleType,
            hostUid,
            typeGroupCount,
            getAreaAMaxCount()
        )
    }

    override fun createAreaB(roleType: UserRole): ChatPriorityFilter {
        // HOST takes altTypeGroupCount and every other role takes fallbackTypeGroupCount.
        // RoleChatFilter.setRoleType makes the same choice, so the group count fits the table that
        // its getPriority uses.
        val groupCount = when (roleType) {
            UserRole.HOST -> {
                altTypeGroupCount
            }
            UserRole.ADMIN,
            UserRole.AUDIENCE,
            UserRole.UNKNOWN,
            -> {
                fallbackTypeGroupCount
            }
        }
        val areaBMaxCount = getAreaBMaxCount()
        return RoleChatFilter(
            roleType,
            groupCount,
            areaBMaxCount,
        )
    }

    override val logTag: String
        get() = "ChatList_AV"

}
