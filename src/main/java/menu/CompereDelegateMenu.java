/*
 * Owner menu for rooms whose state has status 1 and mode 2. It returns CompereMenu's items with
 * mode items appended.
 */
package menu;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import room.RoomState;

import java.util.List;

public class CompereDelegateMenu extends BaseMenu {
    private final CompereMenu compereMenu = new CompereMenu();

    @Override
    public List<RoomMenuItem> buildMenuItems(LifecycleLogger info) {
        List<RoomMenuItem> items = compereMenu.buildMenuItems(info);
        // These follow CompereMenu's room items. CompereMenu adds no mode items itself, so they
        // appear only once.
        addModeItems(info.activity, info.roomInfo, items);
        return items;
    }

    @Override
    public boolean isAvailable(LifecycleLogger info) {
        RoomState state = getRoomState(info);
        return isRoomOwner(info) && state != null && state.getStatus() == 1 && state.getMode() == 2;
    }
}
