/*
 * Parses a server reply into a ret code and topic content. ret stays -1 when it is absent or the
 * text fails to parse, and content stays null unless data.content exists.
 */
package com.obratec.ting.android.live.host.data.topic;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTopicInfo {

    public String content;

    public int ret = -1;

    public LiveTopicInfo(String str) {
        try {
            JSONObject json = new JSONObject(str);

            if (json.has("ret")) {
                ret = json.optInt("ret", -1);
            }
            if (json.has("data")) {
                // getJSONObject throws if data is not an object; the catch keeps any ret value
                // already read.
                JSONObject data = json.getJSONObject("data");
                if (data != null) {
                    if (data.has("content")) {
                        content = data.optString("content", "");
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
