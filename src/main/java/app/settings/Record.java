/*
 * Plain holder of a tag with its start and end times.
 */
package app.settings;

public class Record {
    public String tag;
    public long startTime;
    public long endTime;
}
