/*
 * Component lifecycle states in order, each with a numeric code from -1 for NONE to 7 for DESTROY
 * and a label.
 */
package com.obratec.ting.android.live.lifecycle;

public enum ComponentState {
    NONE(-1, "IDEAL"),
    INITIALIZING(0, "INITIALIZING"),
    CREATED(1, "CREATED"),
    VIEW_CREATED(2, "VIEW_CREATED"),
    STARTED(3, "STARTED"),
    RESUMED(4, "RESUMED"),
    PAUSED(5, "PAUSED"),
    STOP(6, "STOP"),
    DESTROY(7, "DESTROY");

    public final int code;
    public final String label;

    ComponentState(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
