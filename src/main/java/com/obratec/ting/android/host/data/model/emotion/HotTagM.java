/*
 * Parses a hot tag list response into HotTag entries holding text, key and cover. Parsing errors
 * are caught and printed instead of thrown. A bad response therefore leaves data_list with only
 * the entries read before the failure.
 */
package com.obratec.ting.android.host.data.model.emotion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotTagM {

    public int error_code;
    public List<HotTag> data_list;

    public HotTagM(String json) {

            try {
                // Created before parsing starts, so data_list is non-null even when the JSON is
                // invalid.
                data_list= new ArrayList<>();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray emojis = jsonObject.optJSONArray("data_list");
                // Without a data_list array, emojis is null and the length call throws. The catch
                // then leaves an empty list.
                for (int i = 0; i < emojis.length(); i++) {
                    JSONObject em = emojis.getJSONObject(i);
                    data_list.add(new HotTag(em));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    public static class HotTag {

        public String text;
        public String cover;
        public String key;
        public long fs;
        public int width;
        public int height;

        public HotTag() {
        }

        /**
         * Reads the same three keys as the JSONObject constructor. Invalid JSON leaves every field
         * null instead of throwing.
         */
        public HotTag(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                this.text = jsonObject.optString("text");
                this.key = jsonObject.optString("key");
                this.cover = jsonObject.optString("cover");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Takes an already parsed object. A missing key reads as an empty string.
         */
        public HotTag(JSONObject jsonObject) {

                this.text = jsonObject.optString("text");
                this.key = jsonObject.optString("key");
                this.cover = jsonObject.optString("cover");


        }
    }
}
