/*
 * Ranks and throttles room chat messages relative to the room's host. The viewer's own messages
 * rank 0, as does every message when the viewer is host, or admin with isAdminDispatchSupported.
 * The host's text, image and emoji messages rank 1, and the rest take their typeGroups index, with
 * -1 for types found in no group. isDiscarded asks the shared MsgFrequencyController whether
 * follow, fans-club, share and certain call-to-action notices may still be shown.
 */
package app.chat.priority

import androidx.annotation.CallSuper
import app.chat5.getMaxDispatchCount
import app.chat5.isAdminDispatchSupported
import app.chat5.typeGroups
import app.chat5.UserRole
import app.chatlist.frequency.MsgFrequencyController
import app.chatlist.frequency.MsgFrequencyController.MsgKey
import app.chatlist.model.MessageType2
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import com.obratec.ting.android.live.lib.chatroom.entity.system.CommonChatRoomNoticeMessage
import login.UserInfoManager

abstract class HostChatPriorityFilter(
    userRoleType: UserRole,
    private val hostUid: Long,
    priorityCount: Int,
    maxSize: Int
) : ChatPriorityFilter(userRoleType, priorityCount, maxSize) {

    /**
     * Resolved on first use to the instance returned by MsgFrequencyController.getInstance().
     */
    private val config: MsgFrequencyController by lazy { createConfig() }

    private fun createConfig(): MsgFrequencyController {
        return MsgFrequencyController.getInstance()
    }

    /**
     * Host, or admin when isAdminDispatchSupported, gets batches of 10; every other role uses
     * getMaxDispatchCount().
     */
    override val maxBatchSize: Int get() {
        val roleType = getRoleType()
        val isHostOrAdmin = roleType == UserRole.HOST ||
                (isAdminDispatchSupported && roleType == UserRole.ADMIN)
        return if (isHostOrAdmin) {
            10
        } else {
            getMaxDispatchCount()
        }
    }

    /**
     * Passed to every canExpose call as the minimum priority; subclasses can override it.
     */
    protected open fun getMinPriority(): Int = 1

    override fun getPriority(msg: CommonChatMessage): Int {
        val roleType = getRoleType()
        if (roleType == UserRole.HOST ||
            (isAdminDispatchSupported && roleType == UserRole.ADMIN)
        ) {
            return 0
        }
        // getUid2 must be positive, so an unset id of 0 or less never matches a sender.
        if (UserInfoManager.getUid2() > 0
            && msg.mSender != null
            && msg.mSender!!.mUid == UserInfoManager.getUid2()
        ) {
            return 0
        }
        if (isHostMessage(msg)) {
            return 1
        }
        return indexOfPriorityGroup(typeGroups, msg)
    }

    override fun getDispatchDelay(): Long = 1000L

    /**
     * A message counts as discarded only when canExpose refuses its frequency key; the viewer's
     * own messages and unlisted types are always kept.
     */
    protected override fun isDiscarded(msg: CommonChatMessage): Boolean {
        if (isSelfMessage(msg)) {
            return false
        }
        return when (msg.itemViewType) {
            MessageType2.TYPE_COMMON_FOLLOW_HOST, MessageType2.TYPE_PGC_FOLLOW_ROOM ->
                !config.canExpose(MsgKey.KEY_FOLLOW_TOO_MSG, getMinPriority())

            MessageType2.TYPE_COMMON_JOIN_FANS_CLUB ->
                !config.canExpose(MsgKey.KEY_JOIN_FANS_CLUB_TOO_MSG, getMinPriority())

            MessageType2.TYPE_COMMON_SHARE_ROOM ->
                !config.canExpose(MsgKey.KEY_SHARE_TOO_MSG, getMinPriority())

            // Only notices whose extendInfo is a CommonChatRoomNoticeMessage of type 1 are
            // throttled, and their url is passed to canExpose as well.
            MessageType2.TYPE_COMMON_SYSTEM_CALL_TO_ACTION -> {
                val pcm = msg.extendInfo as? CommonChatRoomNoticeMessage
                if (pcm != null && pcm.type == 1) {
                    !config.canExpose(MsgKey.KEY_INTIMACY_PLUS_CARD_MSG, getMinPriority(), pcm.url)
                } else {
                    false
                }
            }

            else -> false
        }
    }

    /**
     * Only plain text, image and the two emoji types count, and only when sent by hostUid; a
     * hostUid of 0 or less turns the check off.
     */
    private fun isHostMessage(msg: CommonChatMessage): Boolean {
        if (hostUid <= 0) {
            return false
        }
        val textTypes = listOf(
            MessageType2.TYPE_COMMON_DEFAULT_PLAINTEXT,
            MessageType2.TYPE_COMMON_IMG,
            MessageType2.TYPE_COMMON_EMOJI_STATIC,
            MessageType2.TYPE_COMMON_EMOJI_DYNAMIC
        )
        if (textTypes.contains(msg.itemViewType)
            && msg.mSender != null
            && msg.mSender!!.mUid == hostUid
        ) {
            return true
        }
        return false
    }

    /**
     * Compares getUid2 with senderUid, whereas getPriority compares it with mSender.mUid;
     * overrides must call super.
     */
    @CallSuper
    protected open fun isSelfMessage(msg: CommonChatMessage): Boolean {
        return UserInfoManager.getUid2() > 0
                && UserInfoManager.getUid2() == msg.senderUid
    }
}
