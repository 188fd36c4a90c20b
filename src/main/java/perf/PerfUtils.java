package perf;

import android.os.SystemClock;

/**
 * Small timing helpers for logging how long a piece of work took.
 */
public final class PerfUtils {

    private PerfUtils() {
    }

    /**
     * Measures the wall time between start() and stop(); elapsed() describes it for a log line,
     * e.g. "解析模版信息接口: 12ms".
     */
    public static final class Stopwatch {
        private final String name;
        private long startMs = -1;
        private long stopMs = -1;

        public Stopwatch(String name) {
            this.name = name;
        }

        public void start() {
            startMs = SystemClock.elapsedRealtime();
            stopMs = -1;
        }

        public void stop() {
            stopMs = SystemClock.elapsedRealtime();
        }

        /** "name: Nms", N from start() to stop() (to now while still running; 0 if never started). */
        public String elapsed() {
            long ms = 0;
            if (startMs >= 0) {
                long end = stopMs >= 0 ? stopMs : SystemClock.elapsedRealtime();
                ms = end - startMs;
            }
            return name + ": " + ms + "ms";
        }
    }
}
