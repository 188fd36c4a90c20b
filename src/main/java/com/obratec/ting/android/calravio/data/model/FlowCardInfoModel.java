/*
 * Parses a JSON string into status, msg and remainSec.
 */
package com.obratec.ting.android.calravio.data.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowCardInfoModel {
    public int status;
    public String msg;
    public long remainSec;

    /**
     * Returns null for a null or empty string and for text that is not a JSON object; missing keys
     * become 0 or the empty string through the opt getters rather than failing.
     */
    public static FlowCardInfoModel parse(String jsonStr) {
        if(!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);

                FlowCardInfoModel model = new FlowCardInfoModel();
                model.status = jsonObject.optInt("status");
                model.msg = jsonObject.optString("msg");
                model.remainSec = jsonObject.optLong("remainSec");
                return model;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
