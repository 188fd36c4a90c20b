/*
 * Lets through only gift, fan-club join, room share, host follow, red-packet and lucky-bag claim,
 * and enter-room message types, all at the same priority. CourseChatListProvider uses it as the
 * area B filter.
 */
package chatlist2

import app.chat.priority.FixedPriorityChatFilter
import app.chat5.UserRole
import app.chatlist.model.MessageType2.*
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class AudienceMessageFilter(userRoleType: UserRole, priorityCount: Int, maxSize: Int) : FixedPriorityChatFilter(userRoleType, priorityCount, maxSize) {
    /**
     * Every accepted message gets the constant priority 0, so no matched type ranks above another.
     */
    override fun getPriority(msg: CommonChatMessage): Int {
        return 0
    }

    override fun matchesMessage(msg: CommonChatMessage): Boolean {
        // Matching uses itemViewType alone, with no check on sender or role. Any type not listed,
        // such as plain text, returns false.
        return when (msg.itemViewType) {
            TYPE_COMMON_GIFT,
            TYPE_COMMON_JOIN_FANS_CLUB,
            TYPE_COMMON_SHARE_ROOM,
            TYPE_COMMON_CLAIM_RED_PACKET,
            TYPE_COMMON_FOLLOW_HOST,
            TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
            TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
            TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
            TYPE_COMMON_NORMAL_ENTER_ROOM,
            TYPE_COMMON_CLAIM_LUCKY_BAG -> true
            else -> {
                false
            }
        }
    }
}
