package scrollroom;

/**
 * Told when a room page inside the scroll container opens (event 0x1) or closes (event 0x9).
 */
public interface RoomCallback {

    void onRoomEvent(long roomId, int event);
}
