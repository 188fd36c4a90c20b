/*
 * Parses an emoji list response into a count, an error code and a list of Emotion entries, and
 * lets each entry be written back out as JSON. Each array element is turned back into text and
 * parsed again by Emotion's string constructor. writeJson emits the same keys the constructor
 * reads, with is_animated as "1" or "0". So toJson output can be passed back into new
 * Emotion(String).
 */
package com.obratec.ting.android.host.data.model.emotion;

import android.text.TextUtils;
import android.util.JsonWriter;

import androidx.annotation.NonNull;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表情类
 */
public class EmotionM {

    public int error_code;
    public int count;
    public List<Emotion> emojis = new ArrayList<>();


    /**
     * Throws JSONException if json is not an object, or if an element of emojis is not an object.
     * A missing emojis array leaves the list empty, and a missing count or error_code reads as 0.
     */
    public EmotionM(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        this.count = jsonObject.optInt("count");
        this.error_code = jsonObject.optInt("error_code");
        JSONArray wishTags = jsonObject.optJSONArray("emojis");
        for (int i = 0; wishTags != null && i < wishTags.length(); i++) {
            JSONObject wish = wishTags.getJSONObject(i);
            Emotion emotion = new Emotion(wish.toString());
            this.emojis.add(emotion);
        }
    }


    public static class Emotion {

        public String text;
        public String thumb;
        /**
         * Filled from the JSON key assetURL, which is also the key writeJson uses for it.
         */
        public String assetPath;
        public String gif_thumb;
        public String main;
        public int width;
        public int height;
        public boolean is_animated;
        /**
         * Never read from or written to JSON and not copied by the copy constructor, so a parsed
         * or copied entry starts with false.
         */
        public boolean isMyCollect = false;

        public Emotion(String json) throws JSONException {
            JSONObject jsonObject = new JSONObject(json);
            this.text = jsonObject.optString("text");
            this.thumb = jsonObject.optString("thumb");
            this.gif_thumb = jsonObject.optString("gif_thumb");
            this.main = jsonObject.optString("main");
            this.width = jsonObject.optInt("width");
            this.height = jsonObject.optInt("height");
            // Only a value whose text is "1" counts as animated. The number 1 gives "1" and
            // counts, but JSON true reads as "true" and does not.
            String isAnimated = jsonObject.optString("is_animated");
            this.is_animated = isAnimated != null && "1".equals(isAnimated);
            this.assetPath = jsonObject.optString("assetURL");
        }

        public Emotion() {
        }

        /**
         * A write error is printed, and whatever was written before it is returned, which may be
         * incomplete or empty.
         */
        public String toJson(){
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            try {
                writeJson(jsonWriter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return stringWriter.toString();
        }

        /**
         * Empty text fields are left out, while width, height and is_animated are always written;
         * width 0 still appears as "width":0.
         */
        public void writeJson(JsonWriter writer) throws Exception {
            writer.beginObject();
            if (!TextUtils.isEmpty(text)){
                writer.name("text").value(text);
            }
            if(!TextUtils.isEmpty(thumb)){
                writer.name("thumb").value(thumb);
            }
            if(!TextUtils.isEmpty(gif_thumb)){
                writer.name("gif_thumb").value(gif_thumb);
            }
            if(!TextUtils.isEmpty(main)){
                writer.name("main").value(main);
            }
            writer.name("width").value(width);
            writer.name("height").value(height);
            writer.name("is_animated").value(is_animated ?"1" : "0");
            if(!TextUtils.isEmpty(assetPath)){
                writer.name("assetURL").value(assetPath);
            }
            writer.endObject();
        }

        /**
         * Copies every field except isMyCollect, which stays false.
         */
        public Emotion(@NonNull Emotion o) {
            
            this.text = o.text;
            this.thumb = o.thumb;
            this.gif_thumb = o.gif_thumb;
            this.main = o.main;
            this.width = o.width;
            this.height = o.height;
            this.is_animated = o.is_animated;
            this.assetPath = o.assetPath;
            
        }
    }
}
