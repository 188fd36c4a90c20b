/*
 * Holds polling settings. PollingConfigBuilder has public defaults: enabled false, a 60000 ms
 * interval, debug false and autoStart true. The PollingConfig constructor keeps only the interval
 * and the event sink.
 */
package apm.config;

import apm.event.EventSink;

public class PollingConfig {
    /**
     * Null unless the builder's sink was assigned.
     */
    public EventSink sink;
    /**
     * Defaults to 60000 ms, which is one minute, taken from the builder.
     */
    public long intervalMillis;

    public PollingConfig(PollingConfigBuilder builder) {
        PollingConfigBuilder.getEnabled(builder);
        long intervalMillis = PollingConfigBuilder.getIntervalMillis(builder);
        PollingConfigBuilder.isDebug(builder);
        PollingConfigBuilder.isAutoStart(builder);
        sink = PollingConfigBuilder.getSink(builder);
        this.intervalMillis = intervalMillis;
    }

    public static final class PollingConfigBuilder{
        public boolean enabled = false;
        public long intervalMillis = 60000;
        public boolean debug = false;
        public boolean autoStart = true;
        public EventSink sink;

        public static boolean getEnabled(PollingConfigBuilder builder)
        {
            return builder.enabled;
        }

        public static long getIntervalMillis(PollingConfigBuilder builder)
        {
            return builder.intervalMillis;
        }

        public static boolean isDebug(PollingConfigBuilder builder)
        {
            return builder.debug;
        }

        public static boolean isAutoStart(PollingConfigBuilder builder)
        {
            return builder.autoStart;
        }

        public static EventSink getSink(PollingConfigBuilder builder)
        {
            return builder.sink;
        }
    }
}
