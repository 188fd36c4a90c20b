/*
 * Gives the course-room host, role type 1, three items for the more menu, menu type 3;
 * SourceMenuBuilder wraps it as a room menu builder, checking accepts before getMenus.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** Course room host (role 1), more menu: ban list, clear screen, share. */
public class MenuSourceA implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // The scene is not checked, so scene 5 with role 1 is accepted both here and by
        // MenuSourceH.
        return !context.isAnchor() && context.getState().getRoleType() == 1 && context.isMenuType(3);
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.of("禁言名单", DrawableIds.livecomm_btn_panel_ban, MenuActionType.BAN_LIST));
        list.add(MenuItems.of("清屏", DrawableIds.live_ic_clear_screen_mode, MenuActionType.CLEAR_SCREEN));
        list.add(MenuItems.of("分享", DrawableIds.live_action_menu_share, MenuActionType.SHARE));
        return list;
    }
}
