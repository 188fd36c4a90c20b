package com.obratec.ting.android.host.xdcs.model;

/**
 * What every trace ("kd") event carries: its type (e.g. "BLOCK") and the trace and span ids it
 * belongs to; the subclasses add their props.
 */
public class BaseEventKd {
    private String type;
    private String traceId;
    private String spanId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }
}
