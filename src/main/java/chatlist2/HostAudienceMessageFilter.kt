/*
 * Decides which messages enter the area A list, checking in a fixed order. The current user's own
 * messages pass first. Chat, system, admin-change, topic and auto-speak types pass for every role.
 * Follow, fan-club and share types depend on role and whether the custom action was consumed. Gift
 * and lucky-bag claims depend on role alone. Every match gets priority 0, and the batch size is
 * fixed at 10.
 */
package chatlist2

import app.chat.priority.HostChatPriorityFilter
import app.chat5.isAdminDispatchSupported
import app.chat5.UserRole
import app.chatlist.model.MessageType2.*
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import login.UserInfoManager

class HostAudienceMessageFilter(userRoleType: UserRole, hostUid: Long, priorityCount: Int, maxSize: Int)
    : HostChatPriorityFilter(userRoleType, hostUid, priorityCount, maxSize) {
    override fun getMinPriority(): Int {
        return 10000
    }

    override fun getPriority(msg: CommonChatMessage): Int {
        return 0
    }

    /**
     * The own-message rule runs before any type check. So a gift sent by the current user passes
     * even when the role is AUDIENCE.
     */
    override fun matchesMessage(msg: CommonChatMessage): Boolean {

        // The current user's own messages are always shown
        if (UserInfoManager.getUid2() > 0 && msg.mSender != null && msg.mSender.mUid == UserInfoManager.getUid2()) {
            return true
        }
        when (msg.itemViewType) {
            TYPE_COMMON_DEFAULT_PLAINTEXT,
            TYPE_COMMON_SEND_RED_PACKET,
            TYPE_COMMON_SEND_LUCKY_BAG,
            TYPE_COMMON_IMG,
            TYPE_COMMON_SYSTEM_RULE_HINT,
            TYPE_COMMON_SYSTEM_HINT,
            TYPE_COMMON_SYSTEM_WARNING,
            TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
            TYPE_COMMON_ADMIN_CHANGE,
            TYPE_COMMON_ANCHOR_AUTO_SPEAK,
            TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
            TYPE_COMMON_TOPIC -> {
                return true
            }
            TYPE_COMMON_FOLLOW_HOST,
            TYPE_COMMON_JOIN_FANS_CLUB,
            TYPE_COMMON_SHARE_ROOM -> {
                // For example, an audience viewer with a consumed follow message gets false, while
                // the host gets true either way.
                if (getRoleType() != UserRole.HOST && msg.isCustomActionConsumed) {
                    return false
                }
                return true
            }
            TYPE_COMMON_GIFT,
            TYPE_COMMON_CLAIM_LUCKY_BAG -> {
                // A plain audience role always gets false here, although AudienceMessageFilter
                // also matches these two types.
                return getRoleType() == UserRole.HOST || (isAdminDispatchSupported && getRoleType() == UserRole.ADMIN)
            }
            else -> return false
        }
    }

    override val maxBatchSize: Int
        get() {
            return 10
        }
}
