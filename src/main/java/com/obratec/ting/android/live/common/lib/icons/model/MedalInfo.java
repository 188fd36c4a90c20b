/*
 * Reads a medal's name, cover path, width and height from a JSON string. Empty input or malformed
 * JSON leaves every field at its default, and missing numbers read as 0.
 */
package com.obratec.ting.android.live.common.lib.icons.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class MedalInfo {
    public String name;
    public String coverPath;
    public int width;
    public int height;

    public MedalInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            this.name = obj.optString("name");
            this.coverPath = obj.optString("coverPath");
            this.width = obj.optInt("width");
            this.height = obj.optInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
