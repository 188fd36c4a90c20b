package n00;

/**
 * Who joins a zego stream room: the user id and name, the room, whether the user is the room's
 * anchor, and the user's stream and mixed-stream ids (ZegoRoomInfo.toZegoUserInfo builds it).
 */
public class ZegoUserInfo {

    public final String uid;
    public final String userName;
    public final String roomId;
    public final boolean isAnchor;
    public final String streamId;
    public final String mixId;

    public ZegoUserInfo(String uid, String userName, String roomId, boolean isAnchor, String streamId,
                        String mixId) {
        this.uid = uid;
        this.userName = userName;
        this.roomId = roomId;
        this.isAnchor = isAnchor;
        this.streamId = streamId;
        this.mixId = mixId;
    }
}
