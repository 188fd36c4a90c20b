/*
 * Working state for a video stutter measurement: a stall-time list that starts empty rather than
 * null, the current stall's start time and a seeking flag.
 */
package com.obratec.ting.android.statistic.video.lag;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CyvaVioSaveModel {

    public String playUrl;

    public int playType;

    public long startTime;

    public long playTime;

    public List<Long> jankTime = new ArrayList<>();

    public long lagStartTime;

    public boolean isSeeking;
}
