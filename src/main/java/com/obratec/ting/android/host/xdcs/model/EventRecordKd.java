package com.obratec.ting.android.host.xdcs.model;

import java.util.List;

/**
 * A batch of trace events with the time it was sent (milliseconds, as text).
 */
public class EventRecordKd {
    public List<BaseEventKd> events;
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
