package app.message

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

/**
 * Picks out of a batch of chat-room messages the ones the list does not show yet.
 */
object NewMessageFilter {

    /**
     * The messages of [incoming] that [existing] does not hold: the current user's own messages
     * ([myUid], non-zero unique id) are matched by unique id, as the copy shown when they were sent
     * carries it; the others by message id. A null or empty [existing] keeps the whole batch.
     */
    @JvmStatic
    fun filterNewMessages(
        incoming: MutableList<CommonChatMessage>,
        existing: List<CommonChatMessage>?,
        myUid: Long
    ): MutableList<CommonChatMessage> {
        if (existing.isNullOrEmpty()) {
            return incoming
        }
        return incoming.filterTo(ArrayList()) { msg ->
            existing.none { shown ->
                if (msg.senderUid == myUid && msg.mUniqueId != 0L) {
                    shown.mUniqueId == msg.mUniqueId
                } else {
                    shown.mMsgId == msg.mMsgId
                }
            }
        }
    }
}
