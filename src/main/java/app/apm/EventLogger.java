package app.apm;

import com.obratec.ting.android.xmutil.Logger;

/**
 * Debug log of APM events by name.
 */
public class EventLogger {

    public static class Holder {
        public static final EventLogger INSTANCE = new EventLogger();
    }

    public void log(String event) {
        Logger.d("ApmInsight", event);
    }
}
