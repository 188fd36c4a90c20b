package trace;

import android.os.SystemClock;

/**
 * Small timing helpers for trace logs.
 */
public class TraceUtils {

    /**
     * Measures the time of one named step between start() and stop(); report() gives a log line.
     */
    public static class TimingTracker {
        private final String name;
        private long startTime;
        private long endTime;

        public TimingTracker(String name) {
            this.name = name;
        }

        public void start() {
            startTime = SystemClock.elapsedRealtime();
            endTime = 0;
        }

        public void stop() {
            endTime = SystemClock.elapsedRealtime();
        }

        /**
         * Milliseconds between start and stop, or up to now while it still runs.
         */
        public long getElapsedMs() {
            long end = endTime > 0 ? endTime : SystemClock.elapsedRealtime();
            return end - startTime;
        }

        public String report() {
            return name + " cost " + getElapsedMs() + "ms";
        }
    }
}
