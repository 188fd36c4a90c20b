package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import java.util.List;

/** One room/role's fixed list of local menu items (wrapped by SourceMenuBuilder). */
public interface MenuSource {
    boolean accepts(RoomMenuContext context);

    List<RoomMenuItem> getMenus(RoomMenuContext context);
}
