package com.obratec.ting.android.live.common.lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Shared Gson instance of the live bundle and the few JSON helpers its callers use.
 */
public class GsonUtils {
    public static final Gson gson = new Gson();
    /** The same instance as {@link #gson}, under the name older callers use. */
    public static final Gson sGson = gson;

    /**
     * Empty or unparseable text gives null, so callers fall back to an empty map.
     */
    public static HashMap<String, String> parseHashMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Unparseable text gives null.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
