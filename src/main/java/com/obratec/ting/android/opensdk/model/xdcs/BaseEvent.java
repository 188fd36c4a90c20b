package com.obratec.ting.android.opensdk.model.xdcs;

/**
 * What every XDCS event carries: its type (e.g. "ERROR", "NETWORKINFO") and its time stamp; the
 * subclasses add their props.
 */
public class BaseEvent {
    private String type;
    private long ts;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
