package eventtrack;

import android.app.Application;

import com.obratec.ting.android.zalvidor.ZalviDorManager;

/**
 * Sets up event tracking: init hands the application to the trace manager, start starts its
 * work thread.
 */
public class EventInitializer {

    public static void init(Application application) {
        ZalviDorManager.getInstance().attachContext(application);
    }

    public static void start() {
        ZalviDorManager.getInstance().getEventHandler();
    }
}
