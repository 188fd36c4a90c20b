/*
 * Callbacks for a live room being refreshed, entered and exited.
 */
package live.components;

public interface LiveRoomListener {

    void onRoomRefresh();

    void onRoomEnter();

    void onRoomExit();
}
