package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;
import state.MenuState;

/**
 * The anchor's own live controls in the "more" menu of an audio or video live room: mic, the
 * camera items of a video room (switch camera, mirror, beauty, props), then music, sound effect,
 * mixer, private chat and share.
 */
public class FunctionMenuBuilder implements RoomMenuBuilder {

    @Override
    public boolean matches(RoomMenuContext context) {
        return context.isAnchor() && context.isMenuType(3) && !context.getState().isPiaMode();
    }

    @Override
    public List<RoomMenuItem> buildMenus(RoomMenuContext context) {
        MenuState state = context.getState();
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.mic(state));
        if (state.isCameraFrontEnabled()) {
            list.add(MenuItems.of("翻转", DrawableIds.live_btn_host_reverse_camera, MenuActionType.REVERSE_CAMERA));
            list.add(MenuItems.mirror(state));
            list.add(MenuItems.of("美颜", DrawableIds.live_btn_host_panel_beautify, MenuActionType.BEAUTIFY));
            list.add(MenuItems.of("道具", DrawableIds.live_btn_host_panel_prop, MenuActionType.PROP));
        }
        list.add(MenuItems.of("添加音乐", DrawableIds.live_btn_host_panel_music, MenuActionType.MUSIC));
        list.add(MenuItems.of("音效", DrawableIds.live_btn_host_panel_sound_effect, MenuActionType.SOUND_EFFECT));
        list.add(MenuItems.of("调音", DrawableIds.live_btn_host_panel_mixer, MenuActionType.MIXER));
        list.add(MenuItems.privateChat(context));
        list.add(MenuItems.of("分享", DrawableIds.live_btn_host_room_share, MenuActionType.SHARE));
        return list;
    }
}
