package menubuilder;

import android.content.Context;

import state.MenuState;

/** What a room menu builder reads: the context, the room scene (biz type) and the room's menu state. */
public class RoomMenuContext {
    private final Context context;
    private final int scene;
    private final MenuState state;

    public RoomMenuContext(Context context, int scene, MenuState state) {
        this.context = context;
        this.scene = scene;
        this.state = state;
    }

    public Context getContext() {
        return context;
    }

    public int getScene() {
        return scene;
    }

    public MenuState getState() {
        return state;
    }

    /** The anchor of the room (MenuState user type 1). */
    public boolean isAnchor() {
        return state.getUserType() == 1;
    }

    public boolean isMenuType(int menuType) {
        return state.getMenuType() == menuType;
    }
}
