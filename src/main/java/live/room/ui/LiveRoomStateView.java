/*
 * Declares read-only room state queries and one refresh call for a room screen, on top of AppHub.
 */
package live.room.ui;

import com.obratec.ting.android.live.host.view.RoomBackgroundView;

import room.apm.AppHub;

public interface LiveRoomStateView extends AppHub {

    boolean isRoomLocked();

    boolean isInRoom();

    RoomBackgroundView getBackgroundView();

    boolean isMuted();

    void refreshRoomState();
}
