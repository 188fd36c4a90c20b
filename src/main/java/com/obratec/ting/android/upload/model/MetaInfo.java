/*
 * Duration and bitrate metadata for an uploaded file, with plain getters and setters; both are
 * zero until set.
 */
package com.obratec.ting.android.upload.model;

public class MetaInfo {
    private float duration;

    private int bitRate;

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }
}
