/*
 * Carries one live-stream stutter report: URL, type, bitrate, timing, per-stall arrays of
 * positions, cache lengths, cache times and stall times, stall count, integer speed samples and
 * CDN IP.
 */
package com.obratec.ting.android.statistic.audio.lag;

import androidx.annotation.Keep;

@Keep
public class XmLiveLagModel {

    public String playUrl;

    public int playType;

    public int bitrate;

    public long startTime;

    /**
     * 播放时长
     */
    public long playTime;

    public long[] jankPostion;

    public int rebufPlanIndex = 0;

    public long[] cacheLength;

    public long[] cacheTime;

    public long[] jankTime;

    /**
     * 卡顿时长
     */
    public long totalJankDuration = 0;

    public int lagCount;

    public int[] netSpeed;

    public String cdnIP;
}
