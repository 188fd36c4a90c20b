/*
 * Parses a tip's content text and iting value from JSON. Invalid JSON is caught and logged, and an
 * absent key leaves that field null.
 */
package com.obratec.ting.android.live.host.data.create;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateLiveTip {
    public String content;
    public String iting;
    public CreateLiveTip(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("content")) {
                content = jsonObject.optString("content");
            }
            if (jsonObject.has("iting")) {
                iting = jsonObject.optString("iting");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
