package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/**
 * The anchor's "more" menu while the pia drama game runs: the drama brings its own background
 * music, so only the mic, sound effect, mixer, private chat and share stay.
 */
public class GameMenuBuilder implements RoomMenuBuilder {

    @Override
    public boolean matches(RoomMenuContext context) {
        return context.isAnchor() && context.isMenuType(3) && context.getState().isPiaMode();
    }

    @Override
    public List<RoomMenuItem> buildMenus(RoomMenuContext context) {
        List<RoomMenuItem> list = new ArrayList<>();
        list.add(MenuItems.mic(context.getState()));
        list.add(MenuItems.of("音效", DrawableIds.live_btn_host_panel_sound_effect, MenuActionType.SOUND_EFFECT));
        list.add(MenuItems.of("调音", DrawableIds.live_btn_host_panel_mixer, MenuActionType.MIXER));
        list.add(MenuItems.privateChat(context));
        list.add(MenuItems.of("分享", DrawableIds.live_btn_host_room_share, MenuActionType.SHARE));
        return list;
    }
}
