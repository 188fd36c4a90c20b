/*
 * A tagged item whose start and end times can be set; only the end time can be read back.
 */
package app.settings;

public interface TimedTag {
    String getTag();
    void setStartTime(long startTime);
    long getEndTime();
    void setEndTime(long endTime);
}
