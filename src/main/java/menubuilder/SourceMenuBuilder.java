package menubuilder;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuItem;

import java.util.List;

/** A builder over one MenuSource: matches where the source accepts the room, builds its items. */
public class SourceMenuBuilder implements RoomMenuBuilder {
    private final MenuSource source;

    public SourceMenuBuilder(MenuSource source) {
        this.source = source;
    }

    @Override
    public boolean matches(RoomMenuContext context) {
        return source.accepts(context);
    }

    @Override
    public List<RoomMenuItem> buildMenus(RoomMenuContext context) {
        return source.getMenus(context);
    }
}
