/*
 * Parses a single-user avatar response whose fields sit under a "data" object, keeping uid, small
 * logo and middle logo. parse returns null for null or empty input. Otherwise super(null) leaves
 * AvatarM's fields at their defaults, and they are then filled from data.
 */
package com.obratec.ting.android.live.common.lib.avatarcache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MiddleAvatar extends AvatarM {
    private String middleAvatar;

    public static MiddleAvatar parse(String json){
        if(TextUtils.isEmpty(json)){
            return null;
        }
        return new MiddleAvatar(json);
    }

    private MiddleAvatar(String json){
        super(null);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            if(data != null){
                // If the JSON is invalid or "data" is absent, uid stays 0 and both logos stay
                // null.
                uid = data.optLong("uid");
                avatar = data.optString("smallLogo");
                // When data exists but lacks a key, optString gives "" rather than null.
                middleAvatar = data.optString("middleLogo");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getMiddleAvatar() {
        return middleAvatar;
    }
}
