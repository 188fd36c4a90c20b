package live.flags;

/**
 * Process-wide switches of the live room pages, read and cleared by the scroll room and its
 * background controller.
 */
public final class LiveFlags {

    /**
     * The room background may not reuse the home page's background (RoomBackgroundController
     * then shows the room's own default background).
     */
    public static boolean disabled;

    /**
     * A reset of the scroll room is pending; LiveScrollFragment clears it when the room is left
     * or the first page is scrolled away.
     */
    public static boolean pendingReset;

    private LiveFlags() {
    }
}
