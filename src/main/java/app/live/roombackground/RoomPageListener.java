/*
 * Receives scroll offset and scroll state updates from a room page.
 */
package app.live.roombackground;

public interface RoomPageListener {
    void onScrollOffset(int offset);

    void onScrollState(int state);
}
