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
     * The one instance, for callers that reach the helpers through it (Kotlin-object style).
     */
    public static final GsonUtils INSTANCE = new GsonUtils();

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

    /**
     * Splits the list into consecutive pages of pageSize items (the last may be shorter); an
     * empty or null list gives no pages.
     */
    public <T> java.util.List<java.util.List<T>> paginate(java.util.List<T> list, int pageSize) {
        java.util.List<java.util.List<T>> pages = new java.util.ArrayList<>();
        if (list == null || list.isEmpty() || pageSize <= 0) {
            return pages;
        }
        for (int start = 0; start < list.size(); start += pageSize) {
            pages.add(new java.util.ArrayList<>(list.subList(start, Math.min(start + pageSize, list.size()))));
        }
        return pages;
    }
}
