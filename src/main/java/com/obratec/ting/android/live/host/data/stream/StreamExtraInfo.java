/*
 * Reads a stream's extra-info JSON string into flags for audio-only, screen sharing and anchor,
 * plus a user id. isDesktopStream checks only the screen flag; parse fills a whole object and
 * leaves any absent key at its default.
 */
package com.obratec.ting.android.live.host.data.stream;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class StreamExtraInfo {
    public boolean isOnlyAudio; // 直播是不是纯音频直播

    public boolean isScreen; // 是不是桌面共享

    public boolean isAnchor; // 是否是主播

    public long uid; // 用户ID

    /**
     * Returns false for empty text, text that is not valid JSON, or JSON without an isScreen key.
     */
    public static boolean isDesktopStream(String extraInfo) {
        if (TextUtils.isEmpty(extraInfo)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            if (jsonObject.has("isScreen")) {
                return jsonObject.optBoolean("isScreen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    public static StreamExtraInfo parse(String extraInfo) {
        if (TextUtils.isEmpty(extraInfo)) {
            return null;
        }
        StreamExtraInfo info = null;
        try {
            // Created before the JSON is parsed, so invalid JSON returns an all-default object
            // rather than null; null comes only from empty input.
            info = new StreamExtraInfo();
            JSONObject obj = new JSONObject(extraInfo);

            if (obj.has("isOnlyAudio")) {
                info.isOnlyAudio = obj.optBoolean("isOnlyAudio");
            }
            if (obj.has("isScreen")) {
                info.isScreen = obj.optBoolean("isScreen");
            }
            if (obj.has("isAnchor")) {
                info.isAnchor = obj.optBoolean("isAnchor");
            }
            if (obj.has("uid")) {
                info.uid = obj.optLong("uid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


}
