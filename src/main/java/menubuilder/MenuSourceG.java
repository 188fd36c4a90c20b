/*
 * Builds the party-hall owner's menu for scene 5 and role type 3, with nine management items added
 * in the order they appear.
 */
package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/** The party hall (scene 5) owner (role 3): room edit, background, compere, admins, ban list, mic switches, notify fans, share. */
public class MenuSourceG implements MenuSource {

    @Override
    public boolean accepts(RoomMenuContext context) {
        // Neither the anchor flag nor the menu type is checked, so any menu type asked in scene 5
        // by role 3 gets this full list.
        return context.getScene() == 5 && context.getState().getRoleType() == 3;
    }

    @Override
    public List<RoomMenuItem> getMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.of("房间编辑", DrawableIds.live_btn_host_panel_room_edit, MenuActionType.ROOM_EDIT));
        list.add(MenuItems.of("背景设置", DrawableIds.live_btn_host_panel_room_bg_setting, MenuActionType.ROOM_BG_SETTING));
        list.add(MenuItems.of("主持人管理", DrawableIds.live_btn_host_panel_compere, MenuActionType.PRESIDE_MANAGER));
        list.add(MenuItems.of("管理员", DrawableIds.livecomm_btn_panel_manage, MenuActionType.MANAGE));
        list.add(MenuItems.of("禁言名单", DrawableIds.livecomm_btn_panel_ban, MenuActionType.BAN_LIST));
        // Items from MenuItems.of carry only name, icon and action, so the two mic switches look
        // the same whether fast mic or waiting mic is on or off, unlike the mic and mirror items,
        // which read the state.
        list.add(MenuItems.of("快速上麦", DrawableIds.live_btn_host_panel_mic_fast, MenuActionType.SWITCH_FAST_MIC));
        list.add(MenuItems.of("排麦", DrawableIds.live_btn_host_panel_mic_waitting, MenuActionType.SWITCH_WAITING_MIC));
        list.add(MenuItems.of("推送粉丝", DrawableIds.live_btn_host_panel_notify_fans, MenuActionType.NOTIFY_FANS));
        list.add(MenuItems.of("分享", DrawableIds.live_action_menu_share, MenuActionType.SHARE));
        return list;
    }
}
