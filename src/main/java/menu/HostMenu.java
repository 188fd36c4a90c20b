/*
 * Builds the owner panel for rooms whose state has status 3 and mode 2. ManagerMenu covers status
 * 3 with every other mode.
 */
package menu;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import app.resources2.DrawableIds;

import room.RoomState;

import java.util.ArrayList;
import java.util.List;

public class HostMenu extends BaseMenu {
    @Override
    public List<RoomMenuItem> buildMenuItems(LifecycleLogger info) {
        // Same sequence as CompereMenu without the PRESIDE_MANAGER entry. It ends with room items
        // and then mode items.
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(new RoomMenuItem("房间编辑", DrawableIds.live_btn_host_panel_room_edit, RoomMenuItem.MenuActionType.ROOM_EDIT));
        list.add(new RoomMenuItem("背景设置", DrawableIds.live_btn_host_panel_room_bg_setting, RoomMenuItem.MenuActionType.ROOM_BG_SETTING));
        list.add(new RoomMenuItem("管理员", DrawableIds.livecomm_btn_panel_manage, RoomMenuItem.MenuActionType.MANAGE));
        list.add(new RoomMenuItem("禁言名单", DrawableIds.livecomm_btn_panel_ban, RoomMenuItem.MenuActionType.BAN_LIST));
        list.add(new RoomMenuItem("调音", DrawableIds.live_btn_host_panel_mixer, RoomMenuItem.MenuActionType.MIXER));
        list.add(new RoomMenuItem("添加音乐", DrawableIds.live_btn_host_panel_music, RoomMenuItem.MenuActionType.MUSIC));
        list.add(new RoomMenuItem("音效", DrawableIds.live_btn_host_panel_sound_effect, RoomMenuItem.MenuActionType.SOUND_EFFECT));
        // Common items from MenuStrategy go between the audio entries and notify-fans.
        addCommonItems(info.activity, list);
        list.add(new RoomMenuItem("推送粉丝", DrawableIds.live_btn_host_panel_notify_fans, RoomMenuItem.MenuActionType.NOTIFY_FANS));
        list.add(new RoomMenuItem("分享", DrawableIds.live_action_menu_share, RoomMenuItem.MenuActionType.SHARE));
        addRoomItems(info.activity, info.roomInfo, list);
        // Mode items are added after room items, so they end the list.
        addModeItems(info.activity, info.roomInfo, list);
        return list;
    }

    @Override
    public boolean isAvailable(LifecycleLogger info) {
        RoomState state = getRoomState(info);
        // Needs a non-null state. Status 3 separates this menu from CompereMenu, and mode 2
        // separates it from ManagerMenu.
        return isRoomOwner(info) && state != null && state.getStatus() == 3 && state.getMode() == 2;
    }

}
