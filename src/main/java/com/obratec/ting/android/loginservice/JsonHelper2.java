/*
 * Reads a string from a JSON object, giving null for a null object, a missing key or a JSON null
 * value.
 */
package com.obratec.ting.android.loginservice;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class JsonHelper2 {
    @Nullable
    public static String optStringOrNull(@Nullable JSONObject obj, String key) {
        return obj == null ? null : (obj.isNull(key) ? null : obj.optString(key, null));
    }
}
