/*
 * Builds the listener-side chat list: it keeps only red-packet claim messages and room-entry
 * prompts, and ranks each kept message by where its type falls within fallbackTypeGroups.
 */
package chat.list.pgc

import app.chat.priority.FixedPriorityChatFilter
import app.chat5.fallbackTypeGroups
import app.chat5.UserRole
import app.chatlist.model.MessageType2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * 观众（听众）视角的聊天列表筛选器
 *
 * 放行领取红包及进房提示等消息。
 */
class AudienceChatList(
    priorityCount: Int,
    maxSize: Int,
) : FixedPriorityChatFilter(
    UserRole.AUDIENCE,
    priorityCount,
    maxSize,
) {

    override fun matchesMessage(msg: CommonChatMessage): Boolean {
        when (msg.itemViewType) {
            MessageType2.TYPE_COMMON_CLAIM_RED_PACKET, // 领取红包
            MessageType2.TYPE_COMMON_CLAIM_BOX_OR_NEW_YEAR_RED_PACKET, // 领取宝箱或新年红包
            //进房提示
            MessageType2.TYPE_COMMON_HIGH_WEALTH_ENTER_ROOM, //高资产入房提醒
            MessageType2.TYPE_COMMON_FANS_CLUB_ENTER_ROOM, //粉丝团用户入房提醒
            MessageType2.TYPE_COMMON_NORMAL_ENTER_ROOM, //普通入房
            -> return true
            else -> {}
        }
        // Every type not in the list above is rejected, including new types added to MessageType2
        // later, so they must be listed here to appear.
        return false
    }

    /**
     * Priority is the index that indexOfPriorityGroup gives for the message within
     * fallbackTypeGroups.
     */
    override fun getPriority(msg: CommonChatMessage): Int = indexOfPriorityGroup(fallbackTypeGroups, msg)
}
