/*
 * Reduced owner panel for status 3 in any mode except 2: the manage and ban-list entries, the
 * common items, then share.
 */
package menu;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import app.resources2.DrawableIds;

import room.RoomState;

import java.util.ArrayList;
import java.util.List;

public class ManagerMenu extends BaseMenu {
    @Override
    public List<RoomMenuItem> buildMenuItems(LifecycleLogger info) {
        // No room or mode items are added, and share always comes last.
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(new RoomMenuItem("管理员", DrawableIds.livecomm_btn_panel_manage, RoomMenuItem.MenuActionType.MANAGE));
        list.add(new RoomMenuItem("禁言名单", DrawableIds.livecomm_btn_panel_ban, RoomMenuItem.MenuActionType.BAN_LIST));
        addCommonItems(info.activity, list);
        list.add(new RoomMenuItem("分享", DrawableIds.live_action_menu_share, RoomMenuItem.MenuActionType.SHARE));
        return list;
    }

    @Override
    public boolean isAvailable(LifecycleLogger info) {
        RoomState state = getRoomState(info);
        // The mode must differ from 2, which leaves mode 2 with status 3 to HostMenu.
        return isRoomOwner(info) && state != null && state.getStatus() == 3 && state.getMode() != 2;
    }
}
