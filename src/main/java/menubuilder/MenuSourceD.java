/*
 * Gives the anchor, user type 1, the interaction menu, menu type 1, whatever the scene, role or
 * pia mode.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** The anchor's interaction menu (menu type 1): private chat, topic, photo. */
public class MenuSourceD implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        return context.isAnchor() && context.isMenuType(1);
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        // Its red point is copied from the room state's private chat red point when the list is
        // built, so a later change shows only in a newly built list.
        list.add(MenuItems.privateChat(context));
        list.add(MenuItems.of("话题", DrawableIds.live_btn_host_panel_topic, MenuActionType.TOPIC));
        list.add(MenuItems.of("拍照", DrawableIds.live_btn_host_panel_photo, MenuActionType.PHOTO));
        return list;
    }
}
