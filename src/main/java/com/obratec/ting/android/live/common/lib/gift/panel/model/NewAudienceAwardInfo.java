/*
 * Parses a single award JSON object into its fields in the constructor.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class NewAudienceAwardInfo {

    public NewAudienceAwardInfo(String data) {
        // Null or empty input leaves every field at its default: 0 for numbers, null for strings.
        if (!TextUtils.isEmpty(data)) {
            JSONObject root;
            try {
                root = new JSONObject(data);
                // The opt getters do not throw: missing keys give 0 or an empty string. Only the
                // JSONObject constructor can fail, and then all fields keep their defaults.
                id = root.optLong("id");
                title = root.optString("title");
                description = root.optString("description");
                coverPath = root.optString("coverPath");
                expireAt = root.optLong("expireAt");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public long id;
    public String title;
    public String description;
    public String coverPath;
    public long expireAt;

    @Override
    @NonNull
    public String toString() {
        return "NewAudienceAwardInfo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", coverPath='" + coverPath + '\'' +
                ", expireAt='" + expireAt + '\'' +
                '}';
    }
}
