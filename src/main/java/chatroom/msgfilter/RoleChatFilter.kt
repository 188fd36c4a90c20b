/*
 * Filters area B by role and ranks the kept messages by type group. The host keeps enter-room and
 * red-packet claim messages, while other roles also keep gift, fans club, share, follow and
 * lucky-bag claim messages. getPriority reads altTypeGroups for the host and fallbackTypeGroups
 * for everyone else, and setRoleType resizes to the matching group count.
 */
package chatroom.msgfilter

import app.chat5.altTypeGroupCount
import app.chat5.altTypeGroups
import app.chat5.fallbackTypeGroupCount
import app.chat5.fallbackTypeGroups
import app.chat5.getAreaBMaxCount
import app.chat5.UserRole
import app.chatlist.model.MessageType2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.chat.priority.FixedPriorityChatFilter

public class RoleChatFilter(
    userRoleType: UserRole,
    priorityCount: Int,
    maxSize: Int,
) : FixedPriorityChatFilter(
    userRoleType,
    priorityCount,
    maxSize,
) {
    /**
     * Non-host roles keep six types that the host drops here, such as TYPE_COMMON_GIFT. For an
     * audience member HostChatFilter refuses a gift, so only this filter accepts it.
     */
    override fun matchesMessage(msg: CommonChatMessage): Boolean {
        // This when has no else, so a new UserRole value will not compile until it gets a branch
        // here, in setRoleType, in getPriority and in AvChatListConfig.createAreaB.
        return when (getRoleType()) {
            UserRole.HOST -> when (msg.itemViewType) {
                MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
                MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
                MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM,
                MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
                MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
                    -> true
                else -> false
            }
            UserRole.ADMIN,
            UserRole.AUDIENCE,
            UserRole.UNKNOWN,
                -> when (msg.itemViewType) {
                MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM,
                MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM,
                MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM,
                MessageType2.TYPE_COMMON_CLAIM_RED_PACKET,
                MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET,
                MessageType2.TYPE_COMMON_GIFT,
                MessageType2.TYPE_COMMON_JOIN_FANS_CLUB,
                MessageType2.TYPE_COMMON_SHARE_ROOM,
                MessageType2.TYPE_COMMON_FOLLOW_HOST,
                MessageType2.TYPE_PGC_FOLLOW_ROOM,
                MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG,
                    -> true
                else -> false
            }
        }
    }

    /**
     * Example: moving from AUDIENCE to HOST resizes to altTypeGroupCount groups with
     * getAreaBMaxCount() as the max, which matches the HOST branch of getPriority.
     */
    override fun setRoleType(roleType: UserRole) {
            super.setRoleType(roleType)

            val groupCount = when (roleType) {
                UserRole.HOST -> altTypeGroupCount
                UserRole.ADMIN,
                UserRole.AUDIENCE,
                UserRole.UNKNOWN,
                -> fallbackTypeGroupCount
            }

            // The group count must match the table used in getPriority for the same role. Otherwise
            // resolved priorities may fall outside the resized groups.
            resize(groupCount, getAreaBMaxCount())
        }


    /**
     * The host uses the alt type groups and every other role uses the fallback groups. This must
     * stay in step with the group count chosen in setRoleType and in createAreaB.
     */
    override fun getPriority(msg: CommonChatMessage): Int = when (getRoleType()) {
        // The index of the group in altTypeGroups that holds msg is used as its priority.
        UserRole.HOST -> indexOfPriorityGroup(
            altTypeGroups,
            msg
        )
        UserRole.ADMIN,
        UserRole.AUDIENCE,
        UserRole.UNKNOWN,
        -> indexOfPriorityGroup(
            fallbackTypeGroups,
            msg
        )
    }
}
