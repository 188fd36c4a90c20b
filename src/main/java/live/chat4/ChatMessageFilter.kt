/*
 * Removes from a list of incoming chat messages each message that already has a counterpart in a
 * second list. A counterpart either shares the msgId or has a sender uid equal to uid, unless uid
 * is 0. mergeMessages walks the source list and asks containsMessage, for each message, whether a
 * counterpart is absent.
 */
package live.chat4

import app.util.ListUtils
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class ChatMessageFilter {

    companion object {
        @JvmStatic
        fun mergeMessages(sourceMessages: List<CommonChatMessage>?, targetMessages: List<CommonChatMessage>?, uid: Long?): List<CommonChatMessage> {
            // With no source messages the target list itself is returned, or a new empty list when
            // it is null.
            if (sourceMessages.isNullOrEmpty()) {
                return targetMessages ?: ArrayList()
            }

            var filtered: List<CommonChatMessage> = sourceMessages
            // Example: source msgIds [1, 2, 3], target [2] and uid 0 give [1, 3]. An empty or null
            // target returns the source list as is.
            if (!targetMessages.isNullOrEmpty()) {
                val temp = ArrayList<CommonChatMessage>()
                for (i in filtered.indices) {
                    if (containsMessage(filtered[i].msgId, targetMessages, uid)) {
                        temp.add(filtered[i])
                    }
                }
                filtered = ListUtils.copyList(temp)
            }
            return filtered
        }

        /**
         * Returns true only when no target message matches, which means the source message is
         * kept; an empty target gives false.
         */
        private fun containsMessage(msgId: Long, targetMessages: List<CommonChatMessage>?, uid: Long?): Boolean {
            if (targetMessages != null && targetMessages.isEmpty()) {
                return false
            }

            var result: CommonChatMessage? = null
            if (targetMessages != null) {
                for (j in targetMessages.indices) {
                    val message = targetMessages[j]
                    if (message.msgId == msgId || (message.mSender?.mUid == uid && (uid == null || uid != 0L))) {
                        result = message
                        break
                    }
                }
            }
            return result == null
        }
    }
}
