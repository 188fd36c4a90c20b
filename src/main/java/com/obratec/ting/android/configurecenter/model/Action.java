package com.obratec.ting.android.configurecenter.model;

import y1.ArrayMap2;

/**
 * The payload may be null; toString prints "null" in that case.
 */
public class Action {

    public String actionType;
    public ArrayMap2<String, String> payload;

    @Override
    public String toString() {
        return "actionType=" + actionType + " payload=" + (payload == null ? "null" : payload.toString());
    }
}
