/*
 * Builds the more menu, menu type 3, for a live-room user with role type 0 who is not the anchor,
 * outside the party hall.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** An audience member's more menu in a live room (no role): private chat, clear screen, share, report. */
public class MenuSourceF implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // In scene 5 this returns false, and MenuSourceH, which accepts role 0 there, gives that
        // user share and report only.
        return !context.isAnchor() && context.getState().getRoleType() == 0 && context.getScene() != 5 && context.isMenuType(3);
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        // Its red point is copied from the room state at build time.
        list.add(MenuItems.privateChat(context));
        list.add(MenuItems.of("清屏", DrawableIds.live_ic_clear_screen_mode, MenuActionType.CLEAR_SCREEN));
        list.add(MenuItems.of("分享", DrawableIds.live_action_menu_share, MenuActionType.SHARE));
        list.add(MenuItems.of("举报", DrawableIds.live_ic_btn_video_report, MenuActionType.REPORT));
        return list;
    }
}
