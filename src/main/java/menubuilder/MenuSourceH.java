/*
 * Builds a two-item menu of share and report for scene 5 users whose role type is not 3.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** Any other party hall (scene 5) member: share and report. */
public class MenuSourceH implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // Role 0, 1, 2 or any other value but 3 passes, whatever the anchor flag or menu type;
        // role 3 is accepted by MenuSourceG instead.
        return context.getScene() == 5 && context.getState().getRoleType() != 3;
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.of("分享", DrawableIds.live_action_menu_share, MenuActionType.SHARE));
        list.add(MenuItems.of("举报", DrawableIds.live_ic_btn_video_report, MenuActionType.REPORT));
        return list;
    }
}
