/*
 * Builds the owner panel for rooms whose state has status 1 and any mode except 2.
 * CompereDelegateMenu covers mode 2 by wrapping this list, so the two availability checks never
 * both pass.
 */
package menu;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import app.resources2.DrawableIds;

import room.RoomState;

import java.util.ArrayList;
import java.util.List;

public class CompereMenu extends BaseMenu {
    @Override
    public List<RoomMenuItem> buildMenuItems(LifecycleLogger info) {
        // The list order is the panel order: eight fixed items, then the shared common items, then
        // notify-fans and share, and room items last.
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(new RoomMenuItem("房间编辑", DrawableIds.live_btn_host_panel_room_edit, RoomMenuItem.MenuActionType.ROOM_EDIT));
        list.add(new RoomMenuItem("背景设置", DrawableIds.live_btn_host_panel_room_bg_setting, RoomMenuItem.MenuActionType.ROOM_BG_SETTING));
        // PRESIDE_MANAGER is the only entry that HostMenu's otherwise matching fixed sequence
        // lacks.
        list.add(new RoomMenuItem("主持人管理", DrawableIds.live_btn_host_panel_compere, RoomMenuItem.MenuActionType.PRESIDE_MANAGER));
        list.add(new RoomMenuItem("管理员", DrawableIds.livecomm_btn_panel_manage, RoomMenuItem.MenuActionType.MANAGE));
        list.add(new RoomMenuItem("禁言名单", DrawableIds.livecomm_btn_panel_ban, RoomMenuItem.MenuActionType.BAN_LIST));
        list.add(new RoomMenuItem("调音", DrawableIds.live_btn_host_panel_mixer, RoomMenuItem.MenuActionType.MIXER));
        list.add(new RoomMenuItem("添加音乐", DrawableIds.live_btn_host_panel_music, RoomMenuItem.MenuActionType.MUSIC));
        list.add(new RoomMenuItem("音效", DrawableIds.live_btn_host_panel_sound_effect, RoomMenuItem.MenuActionType.SOUND_EFFECT));
        addCommonItems(info.activity, list);
        list.add(new RoomMenuItem("推送粉丝", DrawableIds.live_btn_host_panel_notify_fans, RoomMenuItem.MenuActionType.NOTIFY_FANS));
        list.add(new RoomMenuItem("分享", DrawableIds.live_action_menu_share, RoomMenuItem.MenuActionType.SHARE));
        // Unlike HostMenu, this adds no mode items; CompereDelegateMenu appends them after this
        // call.
        addRoomItems(info.activity, info.roomInfo, list);
        return list;
    }

    @Override
    public boolean isAvailable(LifecycleLogger info) {
        RoomState state = getRoomState(info);
        // A null state makes this unavailable, so an owner with no room state gets neither this
        // menu nor CompereDelegateMenu.
        return isRoomOwner(info) && state != null && state.getStatus() == 1 && state.getMode() != 2;
    }
}
