/*
 * Mutable record of one sample: a timestamp and name fixed at construction, plus timings, stack
 * traces, page and action labels, and JSON sections. copy makes a shallow clone: primitives and
 * references are copied, but the stack-trace arrays and JSONObjects stay shared, so changing their
 * contents through the clone also changes the original.
 */
package app.apm.monitor;

import org.json.JSONObject;

public class SampleRecord {
    public long timestamp;
    public String name;
    /**
     * Starts at -1 rather than 0, unlike every other long field.
     */
    public long startOffset = -1;
    public long cpuTime;
    public boolean isComplete = false;
    public long endTime;
    public long duration;
    public StackTraceElement[] stackTrace;
    public StackTraceElement[] mainStackTrace;
    public String pageName;
    public String actionName;
    public String extra;
    public JSONObject header;
    public JSONObject body;
    public JSONObject meta;
    public JSONObject payload;

    public SampleRecord(long timestamp, String tag) {
        this.timestamp = timestamp;
        this.name = tag;
    }

    public SampleRecord copy() {
        SampleRecord clone = new SampleRecord(this.timestamp, this.name);
        clone.startOffset = this.startOffset;
        clone.cpuTime = this.cpuTime;
        clone.isComplete = this.isComplete;
        clone.endTime = this.endTime;
        clone.duration = this.duration;
        clone.stackTrace = this.stackTrace;
        clone.mainStackTrace = this.mainStackTrace;
        clone.pageName = this.pageName;
        clone.actionName = this.actionName;
        clone.extra = this.extra;
        clone.header = this.header;
        clone.body = this.body;
        clone.meta = this.meta;
        clone.payload = this.payload;
        return clone;
    }
}
