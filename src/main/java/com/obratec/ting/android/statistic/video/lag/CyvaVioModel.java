/*
 * Carries one video stutter report: URL, play type, track, play time, per-stall times, stall
 * count, stall threshold and Android player type.
 */
package com.obratec.ting.android.statistic.video.lag;

import androidx.annotation.Keep;

@Keep
public class CyvaVioModel {

    public String playUrl;

    public int playType;


    public long trackId;


    public long playTime;


    public long[] jankTime;


    public int lagCount;

    public int lagThreshold;

    public int androidPlayerType;


}
