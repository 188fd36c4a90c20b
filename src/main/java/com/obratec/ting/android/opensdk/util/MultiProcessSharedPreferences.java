/*
 * Implements SharedPreferences over one named preferences file, opened with
 * Context.MODE_MULTI_PROCESS in the constructor and kept for the life of the object. Every read,
 * edit and listener call is passed unchanged to that single instance, so this type can stand
 * anywhere a SharedPreferences is expected.
 */
package com.obratec.ting.android.opensdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences that the app's processes share: the named preferences file opened in
 * multi-process mode, so each process reloads what another one wrote.
 */
public class MultiProcessSharedPreferences implements SharedPreferences {
    private final SharedPreferences preferences;

    /**
     * The multi-process mode constant is deprecated on the platform; the suppression covers only
     * this constructor.
     */
    @SuppressWarnings("deprecation")
    public MultiProcessSharedPreferences(Context context, String name) {
        // The name picks the file, so two wrappers built with the same name read and write one
        // store; within a process the context also returns one cached object per name.
        this.preferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return preferences.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public Editor edit() {
        // The editor belongs to the wrapped preferences, so its commit or apply writes the file
        // directly and this class never sees the change.
        return preferences.edit();
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners attach to the wrapped instance, so they hear changes made through editors from
        // this object.
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
