package mini;

/**
 * Whether the live room is minimized now: set when the user minimizes the room, cleared when the
 * user closes it.
 */
public final class MiniRoomState {

    private static volatile boolean minimized;

    private MiniRoomState() {
    }

    public static boolean isMinimized() {
        return minimized;
    }

    public static void setMinimized(boolean isMinimized) {
        minimized = isMinimized;
    }
}
