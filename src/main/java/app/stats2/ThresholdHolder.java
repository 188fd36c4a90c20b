/*
 * Holds a process-wide, mutable threshold that stays at 988 until setThreshold replaces it.
 */
package app.stats2;

public class ThresholdHolder {
    public static int threshold = 988; // 默认值

    public static void setThreshold(int threshold) {
        ThresholdHolder.threshold = threshold;
    }
}
