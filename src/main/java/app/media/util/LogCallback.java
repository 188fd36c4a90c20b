/*
 * Supplies a configured level and receives trackers' threshold reports.
 */
package app.media.util;

public interface LogCallback {
    int getLogLevel(int defaultLevel);

    void onThresholdExceeded(String type);
}
