/*
 * Receiver-side message carrying a timestamp and a tmpId, both public longs that start at 0.
 */
package com.obratec.ting.android.live.common.lib.entity;

import androidx.annotation.Keep;

@Keep
public class LiveGetAiGiftMsg {
    /**
     * 接收端字段
     */
    public long ts;
    public long tmpId;
}
