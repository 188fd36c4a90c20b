/*
 * Base dispatcher for chat messages that tracks the viewer's role and sorts messages into priority
 * groups by their view type. Subclasses decide which messages they match through matchesMessage,
 * and addFilterAction runs queued messages through a condition followed by an action.
 */
package app.chat.priority

import androidx.annotation.CallSuper
import app.chat5.UserRole
import app.chatlist.model.MessageType2
import app.dispatch.MessageDispatcher
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

abstract class ChatPriorityFilter(
    private var roleType: UserRole,
    priorityCount: Int,
    maxSize: Int
) : MessageDispatcher<CommonChatMessage>(priorityCount, maxSize) {

    protected fun getRoleType(): UserRole = roleType

    /**
     * The first switch away from UNKNOWN keeps the queued data; any later role change calls
     * clearData2, so queued messages are never kept across a real role switch.
     */
    @CallSuper
    open fun setRoleType(roleType: UserRole) {
        val wasUnknown = this.roleType == UserRole.UNKNOWN
        this.roleType = roleType
        if (!wasUnknown) {
            clearData2()
        }
    }

    /**
     * Returns the index of the first group whose types contain the message's view type, or -1 if
     * none do; with groups [[A],[B,C]] a C message gets 1.
     */
    protected fun indexOfPriorityGroup(
        priorityInfo: List<List<MessageType2>>,
        msg: CommonChatMessage
    ): Int {
        var group = 0
        for (types in priorityInfo) {
            if (types.contains(msg.itemViewType)) {
                return group
            }
            group++
        }
        return -1
    }

    abstract fun matchesMessage(msg: CommonChatMessage): Boolean

    open fun addFilterAction(
        filterCondition: (CommonChatMessage) -> Boolean,
        dealAction: (CommonChatMessage) -> Boolean
    ) {
        dealQueued { passesFilter(filterCondition, dealAction, it) }
    }

    private fun passesFilter(
        filterCondition: (CommonChatMessage) -> Boolean,
        dealAction: (CommonChatMessage) -> Boolean,
        msg: CommonChatMessage
    ): Boolean {
        // dealAction runs only when the condition holds; otherwise the message reports false
        // without the action being called.
        if (filterCondition(msg)) {
            return dealAction(msg)
        }
        return false
    }
}
