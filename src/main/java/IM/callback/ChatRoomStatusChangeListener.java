/*
 * Receives the room id, owner uid, business type and business scene whenever a room's status
 * changes.
 */
package im.callback;

/**
 * 房间状态变化回调
 */

public interface ChatRoomStatusChangeListener {
    void onChatRoomStatusChanged(long roomId, long ownerUid, int bizType, String bizScene);
}
