package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import java.util.List;

/**
 * Builds the locally defined items of the room menu panel for the rooms it matches
 * (RoomMenuPanelDialog asks its builders in order; the first one that matches adds its items).
 */
public interface RoomMenuBuilder {
    boolean matches(RoomMenuContext context);

    List<RoomMenuItem> buildMenus(RoomMenuContext context);
}
