/*
 * Decides, for the current role, which messages stay in area A. matchesMessage keeps the user's
 * own messages first, then sorts the rest by itemViewType into host-only, host-or-admin,
 * consumed-action, always-kept and dropped groups. isSelfMessage widens the parent's self check so
 * that a host counts every message as its own.
 */
package chatroom.msgfilter

import login.UserInfoManager
import app.chat5.isAdminDispatchSupported
import app.chat5.UserRole
import app.chatlist.model.MessageType2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import app.chat.priority.HostChatPriorityFilter

/**
 * AV 直播间 A 区的消息过滤，按角色决定哪些消息留着
 */
public class HostChatFilter(
    userRoleType: UserRole,
    hostUid: Long,
    priorityCount: Int,
    maxSize: Int,
) : HostChatPriorityFilter(
    userRoleType,
    hostUid,
    priorityCount,
    maxSize,
) {

    /**
     * The own-message shortcut is skipped when getUid2() is zero or below, or when the sender is
     * null. Such messages then go through the type checks like any other.
     */
    override fun matchesMessage(msg: CommonChatMessage): Boolean {
        // 无论是哪个角色，自己发的消息都留着
        if (UserInfoManager.getUid2() > 0 && msg.mSender != null && msg.mSender.mUid == UserInfoManager.getUid2()) {
            return true
        }
        // Cases that return decide the result directly, while the consumed-action and always-kept
        // groups fall through to the final return. In the gift case && binds tighter than ||, so
        // an ADMIN keeps gifts only while isAdminDispatchSupported is true.
        when (msg.itemViewType) {
            // 主播要收，其他角色不用收
            MessageType2.TYPE_COMMON_REQUEST_MIC
                -> return getRoleType() == UserRole.HOST

            // 主播或管理员需要收
            MessageType2.TYPE_COMMON_CLAIM_LUCKY_BAG,
            MessageType2.TYPE_COMMON_GIFT
                -> return getRoleType() == UserRole.HOST
                    || isAdminDispatchSupported && getRoleType() == UserRole.ADMIN


            // 主播、管理员、观众都要收
            MessageType2.TYPE_COMMON_FOLLOW_HOST,
            MessageType2.TYPE_COMMON_SHARE_ROOM,
            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB -> {

                // 主播一直留着，其他角色处理过之后就丢弃
                if (getRoleType() != UserRole.HOST
                    && msg.isCustomActionConsumed()
                ) {
                    // Example: an AUDIENCE viewer keeps a TYPE_COMMON_FOLLOW_HOST message until
                    // isCustomActionConsumed() turns true, and then it is dropped here. A HOST
                    // skips this check and keeps the message.
                    return false
                }
            }

            // 三个都要收
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT,
            MessageType2.TYPE_COMMON_IMG,
            MessageType2.TYPE_COMMON_EMOJI_STATIC,
            MessageType2.TYPE_COMMON_EMOJI_DYNAMIC,
            MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION,
            MessageType2.TYPE_COMMON_SYSTEM_NOTICE,
            MessageType2.TYPE_COMMON_SYSTEM_WARNING,

            MessageType2.TYPE_COMMON_SEND_RED_PACKET,
            MessageType2.TYPE_COMMON_SEND_LUCKY_BAG,

            MessageType2.TYPE_COMMON_TOPIC,
            MessageType2.TYPE_COMMON_ANCHOR_AUTO_SPEAK,
            MessageType2.TYPE_COMMON_AUDIENCE_AUTO_SPEAK,
            MessageType2.TYPE_COMMON_ADMIN_CHANGE,
            MessageType2.TYPE_COMMON_INVITE_MIC_ACCEPTED,
            MessageType2.TYPE_COMMON_WELCOME,
            MessageType2.TYPE_COMMON_FREE_DANMU,
            MessageType2.TYPE_COMMON_OLD_SYSTEM_NOTICE,
            MessageType2.TYPE_COMMON_SYSTEM_RULE_HINT,
            MessageType2.TYPE_COMMON_SYSTEM_HINT,
            MessageType2.TYPE_COMMON_WANT_PLAY_GAME,

            MessageType2.TYPE_PGC_FOLLOW_ROOM,
            MessageType2.TYPE_PGC_PHOTO_ALBUM,

            MessageType2.TYPE_PERSONAL_REWARD_HOST,
            MessageType2.TYPE_PERSONAL_JOIN_FANS_CLUB_GUIDE,
            MessageType2.TYPE_PERSONAL_ANNOUNCEMENT_AUDIT_MSG,
            MessageType2.TYPE_PERSONAL_HOST_CHAT_AI_HELPER_MSG
                -> Unit
            else ->
                // 其他一律不留
                return false
        }
        return true
    }

    /**
     * A HOST gets true for every message, while other roles get only what the parent check
     * reports.
     */
    override fun isSelfMessage(msg: CommonChatMessage): Boolean {
        if (super.isSelfMessage(msg)) {
            return true
        }

        return getRoleType() == UserRole.HOST
    }
}
