/*
 * Batches events with a millisecond send time; createXdcsRecord leaves signature and nonce unset.
 */
package com.obratec.ting.android.opensdk.model.xdcs;

import java.util.ArrayList;
import java.util.List;

public class XdcsRecord {
    public List<XdcsEvent> events = new ArrayList<>();

    public long sendTime;
    public String signature;
    public String nonce;

    public static XdcsRecord createXdcsRecord(List<XdcsEvent> eventList) {
        XdcsRecord record = new XdcsRecord();
        if (eventList != null) {
            // The events are copied, and a null list keeps the empty default.
            record.events = new ArrayList<>(eventList);
        }
        record.sendTime = System.currentTimeMillis();
        return record;
    }

}
