package earlyinit;

import android.app.Application;

import app.storage2.MmkvUtil;

/**
 * First work of MainApplication.attachBaseContext after the crash handler: makes the key-value
 * store ready for the start-up tasks that read it.
 */
public class EarlyInitializer {

    public static void init(Application application) {
        MmkvUtil.initialize(application);
    }
}
