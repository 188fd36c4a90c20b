package roomstate;

/**
 * The hall room whose joining is under way, so that a second join notice for the same room is not
 * handled twice. The id is 0 while no room is pending.
 */
public class PendingRoomHolder {
    private static long pendingRoomId;

    public static boolean hasPendingRoom() {
        return pendingRoomId > 0;
    }

    public static long getPendingRoomId() {
        return pendingRoomId;
    }

    public static void setPendingRoomId(long roomId) {
        pendingRoomId = roomId;
    }
}
