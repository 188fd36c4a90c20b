package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;
import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem.MenuActionType;

import com.obratec.ting.android.live.common.R;

import app.resources2.DrawableIds;
import state.MenuState;

/** The local room menu items, as the panel shows and handles them. */
final class MenuItems {
    private MenuItems() {
    }

    /**
     * The mic switch shows the action a tap does: "静音" (with the mic-off icon) while the mic is
     * on, "开麦" while it is off, as the panel redraws it after a tap.
     */
    static RoomMenuItem mic(MenuState state) {
        return state.isMicOn()
                ? new RoomMenuItem("静音", DrawableIds.live_btn_host_micoff, MenuActionType.MIC)
                : new RoomMenuItem("开麦", DrawableIds.live_btn_host_micon, MenuActionType.MIC);
    }

    static RoomMenuItem mirror(MenuState state) {
        RoomMenuItem item = new RoomMenuItem("镜像",
                state.isMirrored() ? DrawableIds.live_btn_host_mirror_open : DrawableIds.live_btn_host_mirror_close,
                MenuActionType.MIRROR);
        item.stateOff = !state.isMirrored();
        return item;
    }

    /** Named by the same string the panel looks the private chat item up by. */
    static RoomMenuItem privateChat(RoomMenuContext context) {
        RoomMenuItem item = new RoomMenuItem(context.getContext().getString(R.string.livecomm_privatechat),
                DrawableIds.livecomm_btn_panel_private_chat, MenuActionType.PRIVATE_CHAT);
        item.redPoint = context.getState().hasPrivateChatRedPoint();
        return item;
    }

    static RoomMenuItem of(String name, int drawableId, MenuActionType type) {
        return new RoomMenuItem(name, drawableId, type);
    }
}
