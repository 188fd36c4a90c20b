/*
 * Keeps the pia vocal and background music volume percentages and stores them as JSON under one
 * key in the default MMKV store. getFromCache loads the saved copy or, when nothing is stored,
 * saves and returns the field defaults. Setters and reset change only the object, so updateConfig
 * must be called to persist them.
 */
package com.obratec.ting.android.live.common.sound.effect.pia;

import androidx.annotation.Keep;

import app.storage2.MmkvUtil;

import com.obratec.ting.android.live.common.lib.utils.GsonUtils;

import java.io.Serializable;

@Keep
public class PiaVolumeInfo implements Serializable {
    /**
     * Defaults used only when nothing is cached: vocal 1, background music 0.3.
     */
    private float vocalVolumePercent = 1f;
    private float bgmVolumePercent = 0.3f;

    public static PiaVolumeInfo getFromCache() {
        String json = MmkvUtil.getDefaultStore().getString("live_ugc_pia_volume", "");
        PiaVolumeInfo info;
        // An empty stored string means nothing was saved yet, so the defaults are written back
        // immediately.
        if (json.isEmpty()) {
            info = new PiaVolumeInfo();
            info.updateConfig();
        } else {
            info = GsonUtils.gson.fromJson(json, PiaVolumeInfo.class);
        }

        return info;
    }

    public float getBgmVolumePercent() {
        return bgmVolumePercent;
    }

    public float getVocalVolumePercent() {
        return vocalVolumePercent;
    }

    /**
     * Sets both values to 0.5, unlike the field defaults, and returns this for chaining without
     * saving.
     */
    public PiaVolumeInfo reset() {
        vocalVolumePercent = 0.5f;
        bgmVolumePercent = 0.5f;
        return this;
    }

    public void setBgmVolumePercent(float bgmVolumePercent) {
        this.bgmVolumePercent = bgmVolumePercent;
    }

    public void setVocalVolumePercent(float vocalVolumePercent) {
        this.vocalVolumePercent = vocalVolumePercent;
    }

    public void updateConfig() {
        String json = GsonUtils.gson.toJson(this);
        MmkvUtil.getDefaultStore().putString("live_ugc_pia_volume", json);
    }
}
