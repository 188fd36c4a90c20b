/*
 * Pretty-prints JSON text for debugging, including null fields. Returns an empty string outside
 * debug mode or when the text does not parse.
 */
package com.obratec.ting.android.live.common.lib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.config3.SchemeConfig;

/**
 * Debug辅助类
 * 格式化Json
 */
public class DebugUtils {
    private static Gson gson = null;
    private static JsonParser jsonParser = null;

    public static String formatJson(String text) {
        if (!SchemeConfig.debugMode) {
            return "";
        }
        // The Gson instance and the parser are built on first use in debug mode and then reused.
        if (gson == null) {
            gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
            jsonParser = new JsonParser();
        }
        try {
            JsonElement je = jsonParser.parse(text);
            return gson.toJson(je);
        } catch (Exception e) {
            return "";
        }
    }
}
