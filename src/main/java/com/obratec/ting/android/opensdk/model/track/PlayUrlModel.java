/*
 * Bundles a track id with its play URL, gain, type, decrypted URL, duration and a middle-ad flag
 * as public fields that callers read and write directly. @Keep keeps the class and fields from
 * being removed or renamed by code shrinking.
 */
package com.obratec.ting.android.opensdk.model.track;

import androidx.annotation.Keep;

@Keep
public class PlayUrlModel {

    public long trackId;

    public String url;

    public float gain;

    public String type;

    public boolean isMiddleAd = false;

    //解谜后的地址
    public String decryptUrl;

    /**
     * Sets trackId to -1. Being private, it can only be called from inside this class.
     */
    private PlayUrlModel() {
        this.trackId = -1;
    }

    public int duration;

    /**
     * Leaves duration at 0 and isMiddleAd false.
     */
    public PlayUrlModel(long trackId, String url, float gain, String type, String decryptUrl) {
        this.trackId = trackId;
        this.url = url;
        this.gain = gain;
        this.type = type;
        this.decryptUrl = decryptUrl;
    }

    public PlayUrlModel(long trackId, String url, float gain, String type, String decryptUrl, int duration) {
        this.trackId = trackId;
        this.url = url;
        this.gain = gain;
        this.type = type;
        this.decryptUrl = decryptUrl;
        this.duration = duration;
    }

    /**
     * Prints trackId, url, gain, type and decryptUrl. duration and isMiddleAd are left out of the
     * text.
     */
    @Override
    public String toString() {
        return "PlayUrlModel{" +
                "trackId=" + trackId +
                ", url='" + url + '\'' +
                ", gain=" + gain +
                ", type='" + type + '\'' +
                ", decryptUrl='" + decryptUrl + '\'' +
                '}';
    }
}
