/*
 * Carries one audio stutter report for a track. It holds URL, type, bitrate and play duration,
 * per-stall arrays of positions, stall times, download speeds and buffer times, the stall count
 * and total stall duration, and CDN and PCDN details.
 */
package com.obratec.ting.android.statistic.audio.lag;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class CyvaVioModel {

    public String playUrl;

    public int playType;

    public int bitrate;

    public long trackId;

    public Map<String, String> extra;

    public long startTime;

    /**
     * 播放时长
     */
    public long playTime;

    public long[] jankPosition;

    public int rebufPlanIndex = 0;

    public long[] jankTime;

    /**
     * 卡顿时长
     */
    public long totalJankDuration = 0;

    public int lagCount;

    public int[] downloadSpeed;

    public long[] bufferTime;

    public String cdnIP;

    public int lagThreshold;

    public float netSpeed;

    /**
     * SDK pcdn
     */
    public boolean sdkPcdn;

    public String sdkPcdnUrl;

}
