/*
 * Holds the settings that govern an in-app self-update offer: a download url, a target version, a
 * ratio, and two duration values. fromJson builds an instance from a JSON string and applies
 * default numbers for absent keys. isValid then decides whether the result is usable.
 */
package com.obratec.ting.android.host.model.user;

import android.text.TextUtils;

import org.json.JSONObject;

public class SelfUpdateConfig {

    private String url;
    private String version;
    private int ratio;
    private int lastAlertDuration;
    private int lastInstallDuration;

    /**
     * Returns null for an empty string or for JSON that fails to parse. Absent keys fall back to
     * "" for url and version, 0 for ratio, 3 for lastAlertDuration and 7 for lastInstallDuration.
     */
    public static SelfUpdateConfig fromJson(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            SelfUpdateConfig selfUpdateConfig = new SelfUpdateConfig();
            selfUpdateConfig.setUrl(jsonObject.optString("url", ""));
            selfUpdateConfig.setVersion(jsonObject.optString("version", ""));
            selfUpdateConfig.setRatio(parseIntFromJson(jsonObject, "ratio", 0));
            selfUpdateConfig.setLastAlertDuration(parseIntFromJson(jsonObject, "lastAlertDuration", 3));
            selfUpdateConfig.setLastInstallDuration(parseIntFromJson(jsonObject, "lastInstallDuration", 7));
            return selfUpdateConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Accepts numbers sent either as JSON numbers or as strings. optString turns 5 into "5" and
     * "42" parses to 42. For 3.5, parseInt throws and optInt truncates it to 3. A missing key or
     * text such as "abc" returns defaultValue.
     */
    private static int parseIntFromJson(JSONObject json, String key, int defaultValue) {
        try {
            String defaultStr = json.optString(key, "");
            if (!TextUtils.isEmpty(defaultStr)) {
                return Integer.parseInt(defaultStr);
            }
        } catch (NumberFormatException e) {
            // not a numeric string, fall back to optInt below
        }

        return json.optInt(key, defaultValue);
    }

    public int getLastAlertDuration() {
        return lastAlertDuration;
    }

    public int getLastInstallDuration() {
        return lastInstallDuration;
    }

    public int getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    /**
     * url and version must be non-empty and ratio must lie in 0..100 inclusive. A ratio of 150
     * fails the check, and an absent ratio passes because it defaults to 0.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(version) && ratio >= 0 && ratio <= 100;
    }

    public void setLastAlertDuration(int lastAlertDuration) {
        this.lastAlertDuration = lastAlertDuration;
    }

    public void setLastInstallDuration(int lastInstallDuration) {
        this.lastInstallDuration = lastInstallDuration;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "SelfUpdateConfig{" +
                "url='" + url + '\'' +
                ", version='" + version + '\'' +
                ", ratio=" + ratio +
                ", lastAlertDuration=" + lastAlertDuration +
                ", lastInstallDuration=" + lastInstallDuration +
                '}';
    }
}
