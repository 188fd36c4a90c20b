/*
 * Shared checks for menu strategies: an owner test that needs info type 5 with room role 3, and
 * room-state access.
 */
package menu;

import room.RoomState;

public abstract class BaseMenu extends MenuStrategy {

    protected boolean isRoomOwner(LifecycleLogger info ) {
        return info.type == 5 && info.roomInfo.getRole() == 3;
    }

    protected RoomState getRoomState(LifecycleLogger info) {
        return info.roomInfo.getState();
    }
}
