package callback;

import com.obratec.ting.android.live.common.lib.entity.RoomMenuData;

/** Told when the room menu panel changed the menu data (a red point read). */
public interface DataListener {
    void onDataUpdated(RoomMenuData data);
}
