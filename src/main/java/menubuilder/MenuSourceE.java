/*
 * Gives the anchor the decoration menu, menu type 2, only while the room state reports the camera
 * front enabled.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** The anchor's decoration menu (menu type 2): beauty and props in a video room. */
public class MenuSourceE implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // With the camera check false this returns false even for an anchor asking for menu type
        // 2; the same check gates the camera items in FunctionMenuBuilder.
        return context.isAnchor() && context.isMenuType(2) && context.getState().isCameraFrontEnabled();
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.of("美颜", DrawableIds.live_btn_host_panel_beautify, MenuActionType.BEAUTIFY));
        list.add(MenuItems.of("道具", DrawableIds.live_btn_host_panel_prop, MenuActionType.PROP));
        return list;
    }
}
