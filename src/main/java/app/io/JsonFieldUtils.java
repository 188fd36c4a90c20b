/*
 * Gson field readers: getString throws when a field is missing or cannot be read as a string,
 * while getInt and getStringOrDefault return a default instead.
 */
package app.io;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonFieldUtils {
    public static String getString(JsonObject obj, String key) throws JsonParseException {
        // A null object returns an empty string rather than throwing, unlike a missing key.
        if (obj == null) {
            return "";
        }
        JsonElement element = obj.get(key);
        if (element == null) {
            throw new JsonParseException(obj + " don't have string field " + key);
        }
        String value = null;
        try {
            value = element.getAsString();
        } catch (Exception e) {
            //ignore
        }
        // getAsString fails for objects, arrays and JSON null, and that failure raises the same
        // exception as a missing key.
        if (value == null) {
            throw new JsonParseException(obj + " don't have string field " + key);
        }
        return value;
    }

    public static int getInt(JsonObject obj, String key, int defValue) {
        JsonElement element = null;
        if (obj == null || (element = obj.get(key)) == null) {
            return defValue;
        }

        // A value getAsInt cannot convert, such as "abc", returns defValue.
        try {
            return element.getAsInt();
        } catch (Exception e) {
            return defValue;
        }
    }


    public static String getStringOrEmpty(JsonObject obj, String key) {
        return getStringOrDefault(obj, key, "");
    }

    public static String getStringOrDefault(JsonObject obj, String key, String def) {
        JsonElement element = null;
        if (obj == null || (element = obj.get(key)) == null) {
            return def;
        }
        try {
            String str = element.getAsString();
            // An empty string also maps to def, so a field set to "" reads the same as a missing
            // one.
            return TextUtils.isEmpty(str) ? def : str;
        } catch (Exception e) {
        }
        return def;
    }
}
