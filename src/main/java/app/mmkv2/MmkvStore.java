/*
 * Keeps one named key-value store in a private SharedPreferences file. Puts and removals are
 * applied in memory at once and written to disk in the background, so a get right after a put sees
 * the new value. Each put is then reported to the optional writer with its value, and each removal
 * with a null value. Reads and clear never reach the writer.
 */
package app.mmkv2;

import android.content.Context;
import android.content.SharedPreferences;

import app.storage.ops.StorageWriter;

import java.util.Set;

/**
 * One named key-value store, kept in SharedPreferences (MMKV needs a native library). Every write
 * is reported to the writer: puts through store(), removals through update().
 */
public class MmkvStore {
    private final SharedPreferences prefs;
    private final StorageWriter writer;

    public MmkvStore(Context context, String name, StorageWriter writer) {
        this(context, name, null, writer);
    }

    /** The key names the store's cipher in MMKV; SharedPreferences keeps no cipher, so it is unused. */
    public MmkvStore(Context context, String name, String cryptKey, StorageWriter writer) {
        // The name selects the SharedPreferences file, and stores of the same name share it.
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.writer = writer;
    }

    /**
     * With a null writer, puts are kept without a report.
     */
    private void stored(String key, Object value) {
        if (writer != null) {
            writer.store(key, value);
        }
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String[] getAllKeys() {
        // Lists keys of every stored type; an empty store gives an empty array.
        Set<String> keys = prefs.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void clear() {
        // The writer is not told of a clear.
        prefs.edit().clear().apply();
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).apply();
        if (writer != null) {
            // A removal reaches the writer as an update with a null value.
            writer.update(key, null);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key holds another type.
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        // The value is applied first, then reported, so the writer sees a value already readable
        // here.
        prefs.edit().putBoolean(key, value).apply();
        stored(key, value);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        stored(key, value);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        stored(key, value);
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
        stored(key, value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        stored(key, value);
    }
}
