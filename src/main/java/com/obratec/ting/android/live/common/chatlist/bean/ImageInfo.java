/*
 * URL and size of a chat image. It is read from JSON with org.json and written with Gson, and both
 * use the keys url, width and height, so toJson output parses back through parse.
 */
package com.obratec.ting.android.live.common.chatlist.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 聊天消息图片信息
 */
@Keep
public class ImageInfo {
    private String url;
    private int width;
    private int height;

    public static ImageInfo parse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            ImageInfo imageInfo = new ImageInfo();
            // Only keys present in the JSON are copied. A missing width or height stays 0, and a
            // missing url stays null.
            if (jsonObject.has("url")) {
                imageInfo.setUrl(jsonObject.optString("url"));
            }
            if (jsonObject.has("width")) {
                imageInfo.setWidth(jsonObject.optInt("width"));
            }
            if (jsonObject.has("height")) {
                imageInfo.setHeight(jsonObject.optInt("height"));
            }
            return imageInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(@NonNull String url, int width, int height) {
        ImageInfo info = new ImageInfo();
        info.setUrl(url);
        info.setWidth(width);
        info.setHeight(height);
        // Gson writes the private fields under their own names, which gives the same keys that
        // parse reads.
        Gson gson = new Gson();
        return gson.toJson(info);
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
