package roomlistener;

/**
 * Told about the live state of the room on screen and about the end of a switch between rooms.
 */
public interface RoomStateListener {

    /**
     * @param status the room's live status: 1 when the live has ended, 9 when it is live again
     */
    void onRoomStateChanged(long roomId, int status);

    void onRoomSwitchEnd();
}
