/*
 * Holds the fields reported for one failed audio playback: message and stack trace text for the
 * error and its root cause, network type and codes, play type, bitrate, URL and extra props. The
 * class has no logic.
 */
package com.obratec.ting.android.statistic.audio.error;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class PlayErrorModel {
    public String message;

    public String trace;

    public String rootMessage;

    public String rootTrace;

    public String netType;

    public int playType;

    public int bitrate;

    public int requestType;

    public int from;

    public String playUrl;

    public String cause;

    public String rootCause;

    public int systemError;

    public String netRequestException;

    public String useDnsCache;

    public String useTicket;

    public int netErrorCode;

    /**
     * 该次播放请求是否成功
     */
    public boolean playSuccess;

    /**
     * 当前下载速度
     */
    public float netSpeed;

    public Map<String, String> props;

}
