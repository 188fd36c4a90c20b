/*
 * A titled group of live channels that records when it was last reported as exposed, so the
 * adapter can throttle repeated exposure traces for the same group.
 */
package com.obratec.ting.android.live.home.category;

import androidx.annotation.Keep;

import com.obratec.ting.android.calravio.data.model.home.LiveChannel;

import java.util.List;

@Keep
public class LiveHomeCategoryBatchItem {
    public List<LiveChannel> liveChannels;
    public String title;
    public long expTime;
    private String xmRequestId;

    /**
     * True when more than 1000 ms have passed since exp(); expTime starts at 0, so the first check
     * is true. After exp() at t, a check at t+1000 gives false and one at t+1001 gives true.
     */
    public boolean shouldExp() {
        return System.currentTimeMillis() - expTime > 1000;
    }

    public void exp() {
        expTime = System.currentTimeMillis();
    }

    public String getXmRequestId() {
        return xmRequestId;
    }

    public void setXmRequestId(String xmRequestId) {
        this.xmRequestId = xmRequestId;
    }
}
