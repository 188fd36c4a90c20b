/*
 * A plain bean for a batch of error events plus a send-time value, with no checks; setEvents keeps
 * the caller's list itself rather than a copy.
 */
package com.obratec.ting.android.host.model.upload;

import java.util.List;

public class ErrEventsModel {

    private List<ErrEventModelNew.BaseErrEventNew> events;
    private long sendTime;

    public List<ErrEventModelNew.BaseErrEventNew> getEvents() {
        return events;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setEvents(List<ErrEventModelNew.BaseErrEventNew> events) {
        this.events = events;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

}
