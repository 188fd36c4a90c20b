/*
 * Gives a course-room audience member, role type 3, five items for the more menu, none of which
 * reads the room state.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** Course room audience (role 3), more menu: clear screen, playback setting, cost remind, share, report. */
public class MenuSourceC implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // The scene check keeps role 3 out of the party hall: with scene 5, role 3 and menu type 3
        // this returns false, and MenuSourceG accepts that room instead, whatever its menu type.
        return !context.isAnchor() && context.getState().getRoleType() == 3 && context.getScene() != 5 && context.isMenuType(3);
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.of("清屏", DrawableIds.live_ic_clear_screen_mode, MenuActionType.CLEAR_SCREEN));
        list.add(MenuItems.of("回放设置", DrawableIds.drabevan_ic_playback_setting, MenuActionType.PLAYBACK_SETTING));
        list.add(MenuItems.of("计费提醒", DrawableIds.live_cost_remind, MenuActionType.COST_REMIND));
        list.add(MenuItems.of("分享", DrawableIds.live_action_menu_share, MenuActionType.SHARE));
        list.add(MenuItems.of("举报", DrawableIds.live_ic_btn_video_report, MenuActionType.REPORT));
        return list;
    }
}
