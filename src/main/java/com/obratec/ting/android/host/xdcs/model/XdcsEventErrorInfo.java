package com.obratec.ting.android.host.xdcs.model;

/**
 * One error entry of an XdcsEventRecordError (its fields are read by no code here).
 */
public class XdcsEventErrorInfo {
}
