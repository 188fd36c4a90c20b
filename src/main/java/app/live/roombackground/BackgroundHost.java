/*
 * Lets a room item view fetch the shared background view and report room switches.
 */
package app.live.roombackground;

import com.obratec.ting.android.live.host.view.RoomBackgroundView;

public interface BackgroundHost {

    RoomBackgroundView getBackgroundView();

    void onRoomSwitched(RoomItemView itemView);
}
