package com.obratec.ting.android.live.host.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the personal live real-time statistics request. The body is kept as its ret code, message and
 * "data" object (null when absent or when the body does not parse).
 */
public class SceneLiveRealTime {
    public int ret = -1;
    public String msg;
    public JSONObject data;

    public SceneLiveRealTime(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ret = object.optInt("ret", -1);
            msg = object.optString("msg");
            data = object.optJSONObject("data");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
