package live.bottombar;

import com.obratec.ting.android.live.hall.entity.LiveEntMenuData;

import live.components.LiveRoomListener;

/**
 * Room services the bottom bar calls into. The component wraps every call in a try/catch, so a
 * missing service only skips that action.
 */
public interface LiveEntService extends LiveRoomListener {
    // /** Open emotion panel. */
    void openEmotion();

    // /** Update mic seat info (mute state). */
    void updateMicSeat(Object seatInfo);

    // /** Trigger apply for mic. */
    void applyForMic();

    // /** Open message list/panel. */
    void openMessage();

    // /** Open interactive game panel. */
    void openInteractiveGame();

    // /** Fetch menu data. */
    LiveEntMenuData fetchMenuData();

    // /** Trigger up mic request. */
    void upMic();

    /**
     * The component answers false when the service cannot be reached.
     */
    boolean isOnMic();
}
