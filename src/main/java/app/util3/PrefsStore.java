/*
 * Wraps one SharedPreferences file with typed getters and putters, and stores lists and maps as
 * JSON text inside string entries. Each write opens its own editor and finishes it through
 * applyEditor, so every put or remove is a separate apply. The two-argument constructor opens the
 * file in Context.MODE_MULTI_PROCESS, and the three-argument one takes the mode from the caller.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrefsStore {
    public static final int multiProcessMode = Context.MODE_MULTI_PROCESS;

    private SharedPreferences prefs;

    public PrefsStore(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, multiProcessMode);
    }

    public PrefsStore(Context context, String prefsName, int prefsMode) {
        prefs = context.getSharedPreferences(prefsName, prefsMode);
    }

    /**
     * Every write goes through here. apply updates the in-memory values at once, writes to disk in
     * the background and reports no failure.
     */
    @SuppressLint("NewApi")
    public void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public void clear2() {
        applyEditor(prefs.edit().clear());
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public java.util.ArrayList<String> getStringList(String key) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        // Expects a JSON array string. A missing key defaults to "{}", which does not parse as an
        // array, so an empty list comes back, as it does for any malformed value.
        String str = prefs.getString(key, "{}");
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(str);
        } catch (Exception e) {
            return list;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            // optString turns non-string elements into text, so [1,"a"] yields "1" and "a".
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public float getFloat(String key) {
        // A missing key gives -1 here and in getLong, false in getBoolean, and "" in getString.
        return prefs.getFloat(key, -1);
    }

    public HashMap<String, String> getMap(String key) {
        HashMap<String, String> map = new HashMap<>();
        // A missing or malformed value yields an empty map. Values are read with optString, so a
        // nested object comes back as its JSON text.
        String str = prefs.getString(key, "{}");
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(str);
        } catch (Exception e) {
            return map;
        }

        Iterator<String> ite = jsonObject.keys();
        while (ite.hasNext()) {
            String k = ite.next();
            map.put(k, jsonObject.optString(k));
        }
        return map;
    }

    public int getIntWithDefault(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public long getLongWithDefault(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void remove2(String key) {
        applyEditor(prefs.edit().remove(key));
    }

    public void putBoolean2(String key, boolean value) {
        applyEditor(prefs.edit().putBoolean(key, value));
    }

    public void putFloat2(String key, float value) {
        applyEditor(prefs.edit().putFloat(key, value));
    }

    public void putMap(String key, Map<String, String> value) {
        // Saves the whole map as one JSON object string that getMap parses back, so {a=1} is
        // stored as {"a":"1"}.
        JSONObject jsonObject = new JSONObject(value);
        applyEditor(prefs.edit().putString(key, jsonObject.toString()));
    }

    public void putInt2(String key, int value) {
        applyEditor(prefs.edit().putInt(key, value));
    }

    public void putLong2(String key, long value) {
        applyEditor(prefs.edit().putLong(key, value));
    }

    public void putString2(String key, String value) {
        applyEditor(prefs.edit().putString(key, value));
    }
}
