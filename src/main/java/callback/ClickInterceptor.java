package callback;

import android.view.View;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

/** Lets the room take over taps of the room menu panel (RoomMenuPanelDialog). */
public interface ClickInterceptor {
    /** True when the room handled the tap itself: the panel then does nothing more. */
    boolean onItemIntercepted(View view, RoomMenuItem item);

    /** True while the mic cannot be switched (the mic item then only shows a toast). */
    default boolean isMicBusy() {
        return false;
    }
}
