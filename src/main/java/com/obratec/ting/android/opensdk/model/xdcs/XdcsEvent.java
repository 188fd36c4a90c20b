package com.obratec.ting.android.opensdk.model.xdcs;

import java.util.HashMap;
import java.util.Map;

/**
 * An XDCS event whose payload is a string map; getProps gives the map to fill.
 */
public class XdcsEvent extends BaseEvent {
    public Map<String, String> props = new HashMap<>();

    public Map<String, String> getProps() {
        return props;
    }
}
