/*
 * Wraps a public list of XdcsEventErrorInfo entries, null until assigned.
 */
package com.obratec.ting.android.host.xdcs.model;

import java.util.List;

public class XdcsEventRecordError {
    public List<XdcsEventErrorInfo> events;
}
