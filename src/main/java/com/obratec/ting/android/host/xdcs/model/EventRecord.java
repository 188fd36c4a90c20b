/*
 * Wraps a public list of BaseEvent objects; the list starts out null.
 */
package com.obratec.ting.android.host.xdcs.model;

import com.obratec.ting.android.opensdk.model.xdcs.BaseEvent;

import java.util.List;

public class EventRecord {
    public List<BaseEvent> events;
}
