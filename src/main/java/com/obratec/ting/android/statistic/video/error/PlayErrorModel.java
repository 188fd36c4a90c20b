/*
 * Holds the fields reported for one failed video playback: play type, URL, system error code and
 * network failure details.
 */
package com.obratec.ting.android.statistic.video.error;

import androidx.annotation.Keep;

@Keep
public class PlayErrorModel {

    public int playType;

    public String playUrl;

    public int systemError;

    public String netRequestException;

    public int  netErrorCode;

}
