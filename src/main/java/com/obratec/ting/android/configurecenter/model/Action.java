/*
 * Holds a plan's action: a type string and an ordered string map of payload values, with a
 * null-safe text form for logging.
 */
package com.obratec.ting.android.configurecenter.model;

import androidx.collection.ArrayMap;

public class Action {

    public String actionType;
    public ArrayMap<String, String> payload;

    @Override
    public String toString() {
        return "actionType=" + actionType + " payload=" + (payload == null ? "null" : payload.toString());
    }
}
