/*
 * A plain mutable holder for a labelled time span with duration, size and offset.
 */
package app.im.model;

public final class TimingInfo {

    public long startTime;

    public long endTime;

    public String label;

    public long duration;

    public long size;

    public long offset;

}
