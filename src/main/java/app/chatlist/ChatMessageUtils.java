/*
 * Drops repeated messages sent by the current user, keyed by the message's unique id. Both methods
 * share a map owned by the caller, from unique id to sender uid. The first time an id is seen it
 * is recorded, and later messages with the same id and sender count as duplicates. Messages that
 * are null, have a unique id of 0 or come from another sender are neither filtered nor recorded.
 * The map grows by one entry per new id, so how long it lives is up to the caller.
 */
package app.chatlist;

import login.UserInfoManager;

import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChatMessageUtils {

    /**
     * Removes duplicates in place through the iterator and does nothing on a null or empty list.
     * Example: two messages from the current user with id 7: the first is recorded and kept, the
     * second is removed.
     */
    public static void removeDuplicates(
            List<CommonChatMessage> resMessage, Map<Long, Long> receiveMsgIdMap) {
        if (resMessage != null && resMessage.size() > 0) {
            Iterator<CommonChatMessage> it = resMessage.iterator();
            while (it.hasNext()) {
                CommonChatMessage message = it.next();
                if (message == null
                        || message.mUniqueId == 0
                        || message.getSenderUid() != UserInfoManager.getUid2()) {
                    continue;
                }
                if (receiveMsgIdMap.containsKey(message.mUniqueId)
                        && receiveMsgIdMap.get(message.mUniqueId) != null
                        && message.getSenderUid() == receiveMsgIdMap.get(message.mUniqueId))
                    it.remove();
                else receiveMsgIdMap.put(message.mUniqueId, message.getSenderUid());
            }
        }
    }

    /**
     * Single-message form. Because a message is recorded on its first check, checking the same
     * message twice returns false and then true.
     */
    public static boolean isDuplicate(
            CommonChatMessage message, Map<Long, Long> receiveMsgIdMap) {
        if (message == null
                || message.mUniqueId == 0
                || message.getSenderUid() != UserInfoManager.getUid2()) {
            return false;
        }
        if (receiveMsgIdMap.containsKey(message.mUniqueId)
                && receiveMsgIdMap.get(message.mUniqueId) != null
                && message.getSenderUid() == receiveMsgIdMap.get(message.mUniqueId)) {
            return true;
        } else {
            receiveMsgIdMap.put(message.mUniqueId, message.getSenderUid());
            return false;
        }
    }
}
