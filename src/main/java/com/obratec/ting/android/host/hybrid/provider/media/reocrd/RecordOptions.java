/*
 * Mutable holder for one recording's settings and progress, built on the media listener holder;
 * every field is public and is read or written directly by other code.
 */
package com.obratec.ting.android.host.hybrid.provider.media.reocrd;

import com.obratec.ting.android.host.hybrid.provider.media.BaseMediaAction;

import java.util.List;

public class RecordOptions extends BaseMediaAction.ListenerHolder {
    public String type;
    public int state = -1;
    public long elapsedMs = 0L;
    public List<String> events;
    public String bizKey;
    public long timeoutMs;
    public int retryCount = 0;
    public String filePath;
    public String format;
    public long duration;
    public int sampleRate;
    public int pauseCount = 0;
    /**
     * The three flags start false and are separate booleans, so nothing in this class keeps them
     * mutually exclusive.
     */
    public boolean started = false;
    public boolean paused = false;
    public boolean stopped = false;
}
