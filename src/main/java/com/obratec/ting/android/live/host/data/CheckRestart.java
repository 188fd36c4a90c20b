package com.obratec.ting.android.live.host.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of the record-check-stop request: whether the anchor's last live can be restarted. The body is kept as its ret code, message and
 * "data" object (null when absent or when the body does not parse).
 */
public class CheckRestart {
    public int ret = -1;
    public String msg;
    public JSONObject data;

    public CheckRestart(String json) {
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
