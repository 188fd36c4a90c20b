/*
 * Relative layout that holds the room-mode views and asks an optional RoomModeHelper whether the
 * mode can be switched.
 */
package com.obratec.ting.android.calravio.view.mode;

import android.content.Context;
import android.widget.RelativeLayout;

public class RoomModeContainerLayout extends RelativeLayout {

    private RoomModeHelper roomModeHelper;

    public RoomModeContainerLayout(Context context) {
        super(context);
    }

    private boolean isAnchorSeatLocked() {
        // Locked only when a helper is set, it reports an anchor, and the seat is not open; with
        // no helper, switching stays allowed.
        return roomModeHelper != null && roomModeHelper.isAnchor() && !roomModeHelper.isSeatOpen();
    }

    public boolean isModeSwitchable() {
        return !isAnchorSeatLocked();
    }

    public int getModeContainerHeight() {
        // Zero until the layout has been measured.
        int height = getMeasuredHeight();
        return height;
    }

    public void setRoomModeHelper(RoomModeHelper helper) {
        roomModeHelper = helper;
    }

}
