package tracking;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

/**
 * Reports an app event by its type number through the app's trace builder, with the current
 * live room's params.
 */
public class AppEventTracker {

    private static final AppEventTracker INSTANCE = new AppEventTracker();

    public static AppEventTracker getInstance() {
        return INSTANCE;
    }

    public void report(int eventType) {
        new ZalviDorManager.TraceBuilder()
                .setServiceId("appEvent")
                .put("eventType", String.valueOf(eventType))
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }
}
