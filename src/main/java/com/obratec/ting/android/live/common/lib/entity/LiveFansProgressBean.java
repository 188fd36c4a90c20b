package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

/**
 * System message of the fans club member count, parsed from the message JSON: the new count, the
 * notice icon url, and the kind of change (2 updates the count without a notice).
 */
@Keep
public class LiveFansProgressBean {
    public int count;
    public String icon;
    public int changeType;

    public int getCount() {
        return count;
    }

    public String getIcon() {
        return icon;
    }

    public int getChangeType() {
        return changeType;
    }
}
