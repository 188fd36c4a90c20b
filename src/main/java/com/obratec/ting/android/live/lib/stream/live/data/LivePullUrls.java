/*
 * Parses a pull-stream JSON response into a list of FLV URLs and exposes the first one. It returns
 * null only when the text is not valid JSON. A non-zero or missing "ret", or a missing "data"
 * object, still yields an object whose URL list is null.
 */
package com.obratec.ting.android.live.lib.stream.live.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePullUrls {
    /**
     * 返回结果，0 为成功
     */
    private static final String RESPONSE = "ret";

    private List<String> flvUrls;


    /**
     * 解析返回的 JSON，读取 data.flvUrls
     */
    public static LivePullUrls getPullModel(String json) {
        JSONObject jsonObj = null;

        // A parse failure is only printed, and the null check below turns it into a null result.
        try {
            jsonObj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObj == null)
            return null;

        LivePullUrls livePullUrls = new LivePullUrls();

        // A response without "ret" fails this check, because optInt would otherwise report 0 and
        // count as success.
        if (jsonObj.has(RESPONSE) && jsonObj.optInt(RESPONSE) == 0) {
            if (jsonObj.has("data")) {
                JSONObject dataObj = jsonObj.optJSONObject("data");
                if (dataObj != null) {
                    if (dataObj.has("flvUrls")) {
                        JSONArray flvUrls = dataObj.optJSONArray("flvUrls");
                        // The list exists once the key is present, even if its value is not an
                        // array, so the result can hold an empty list instead of null.
                        livePullUrls.flvUrls = new ArrayList<>();
                        int urlsLen = flvUrls != null ? flvUrls.length() : 0;
                        for (int i = 0; i < urlsLen; i++) {
                            // optString gives "" for entries that are null or missing and converts
                            // non-string values to text.
                            livePullUrls.flvUrls.add(flvUrls.optString(i));
                        }
                    }
                }
            }
        }

        return livePullUrls;
    }

    public String getFlvUrl() {
        // Null when parsing found no list or an empty one.
        if (flvUrls != null && flvUrls.size() > 0) {
            return flvUrls.get(0);
        }
        return null;
    }

    @Override
    public String toString() {
        return "StreamUrls{" +
                ", flvUrls=" + flvUrls +
                '}';
    }
}
