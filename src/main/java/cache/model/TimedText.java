/*
 * Pairs a string with the wall-clock time in milliseconds at which of() created it.
 */
package cache.model;

public class TimedText {
    public String text;
    public long timestamp;

    public static TimedText of(String text) {
        TimedText timedText = new TimedText();
        timedText.text = text;
        timedText.timestamp = System.currentTimeMillis();
        return timedText;
    }
}
