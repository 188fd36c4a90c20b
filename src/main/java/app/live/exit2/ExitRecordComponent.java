package app.live.exit2;

/**
 * The room's exit component ("ExitRecordComponent"): leaving, closing or minimising the room and
 * the back key, as the room pages reach it.
 */
public interface ExitRecordComponent {

    /**
     * Marks the room as closed by the user, so the next exit is not a minimise.
     */
    void markClosed();

    /**
     * Finishes the room page at once; false when it could not.
     */
    boolean finishRoomDirectly();

    void handleExit(boolean close);

    void minimizeRoom();

    void onBackPressRequested();

    boolean isMinimized();
}
