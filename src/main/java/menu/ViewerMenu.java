/*
 * Supplies a two-item panel, share then report, behind a check that rejects owners before it reads
 * any room state.
 */
package menu;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import app.resources2.DrawableIds;

import room.RoomState;

import java.util.ArrayList;
import java.util.List;

/**
 * Share and report items only. Offered to listeners who are not the room owner, as defined by isRoomOwner.
 */
public class ViewerMenu extends BaseMenu {
    @Override
    public List<RoomMenuItem> buildMenuItems(LifecycleLogger info) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(new RoomMenuItem("分享", DrawableIds.live_action_menu_share, RoomMenuItem.MenuActionType.SHARE));
        list.add(new RoomMenuItem("举报", DrawableIds.live_ic_btn_video_report, RoomMenuItem.MenuActionType.REPORT));
        return list;
    }

    @Override
    public boolean isAvailable(LifecycleLogger info) {
        if(isRoomOwner(info)) return false;
        RoomState state = getRoomState(info);
        // With no room state, a non-owner still gets this menu.
        if(null == state) {
            return true;
        }
        // Otherwise only status 9 qualifies, so states with status 1 or 3 produce no viewer menu.
        return state.getStatus() == 9;
    }
}
