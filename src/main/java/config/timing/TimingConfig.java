/*
 * Holds program-wide mutable static timing values: delays and periods in milliseconds (two or four
 * minutes) and retry limits.
 */
package config.timing;

public class TimingConfig {
    public static long shortDelayMillis = 120000L;
    public static long shortRetryLimit = 5L;
    public static long longDelayMillis = 240000L;
    public static int retryLimit = 5;
    public static int maxRetries = 10;
    public static long shortPeriodMillis = 120000L;
    public static int periodRetryLimit = 5;
    public static long longPeriodMillis = 240000L;
}
