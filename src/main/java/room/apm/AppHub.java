package room.apm;

/**
 * The scroll page that hosts a live room page (LiveRoomStateView extends it): what the room page
 * and its components ask of it or tell it.
 */
public interface AppHub {

    /** The page's scroll state changed: whether scrolling is idle and whether the page is selected. */
    void onChildStateChanged(String pageName, boolean isScrollIdle, boolean isPageSelected);

    boolean isPlaying();

    boolean isFlagSet();

    void setPosition(int position);

    boolean isScrollEnabled();

    /** Whether the host itself may scroll now (e.g. while its swipe guide is pending). */
    boolean isHostScrollable();

    boolean isScrolling();

    /** The room's video started to play. */
    void onVideoStarted();
}
