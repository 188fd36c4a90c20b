/*
 * Receives a room's id, owner uid, business type and business scene when its status is obtained.
 */
package im.callback;

public interface ChatRoomStatusListener {

    void onGetChatRoomStatus(long roomId, long ownerUid, int bizType, String bizScene);
}
