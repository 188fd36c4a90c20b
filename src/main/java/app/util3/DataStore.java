/*
 * Wraps a named MmkvUtil store behind typed get and put calls, each of which hands the call
 * straight to the store that the constructor opens. The constructor does the only real work: it
 * validates the context, picks the store name and opens the store. Every later method reads the
 * store field it sets, and none of them adds checks or conversions of its own.
 */
package app.util3;

import android.content.Context;

import app.storage2.MmkvUtil;

import java.util.Map;

public class DataStore {
    protected Context appContext;
    private MmkvUtil store;

    public DataStore(Context context, String storeName) {
        // A null context is rejected outright. A null or empty name falls back to ting_data_mmkv,
        // so instances built with null and with "" open the same store.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!!");
        }
        if (storeName == null || storeName.length() == 0) {
            storeName = "ting_data_mmkv";
        }
        // Keeps the application context when there is one. The given context is used only when
        // getApplicationContext returns null.
        appContext = context.getApplicationContext();
        if (appContext == null)
            appContext = context;

        // MmkvUtil is initialized with that context before the named store is fetched.
        MmkvUtil.initialize(appContext);
        store = MmkvUtil.getStoreNoKey(storeName);
    }

    public void clear() {
        store.clear();
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public java.util.ArrayList<String> getStringList(String key) {
        return store.getArrayList(key);
    }

    public boolean getBoolean(String key) {
        return store.getBoolean(key);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public Map getMap(String key) {
        return store.getHashMap(key);
    }

    public int getInt(String key) {
        return store.getInt(key);
    }

    public int getIntWithDefault(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key) {
        return store.getLong(key);
    }

    public long getLongWithDefault(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public String getString(String key) {
        return store.getString(key);
    }

    public String getStringWithDefault(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void remove(String key) {
        store.remove(key);
    }

    public void putStringList(String key, java.util.ArrayList<String> values) {
        store.putArrayList(key, values);
    }

    public void putBoolean(String key, boolean value) {
        store.putBoolean(key, value);
    }

    public void putMap(String key, Map<String, String> value) {
        store.putHashMap(key, value);
    }

    public void putInt(String key, int value) {
        store.putInt(key, value);
    }

    public void putLong(String key, long value) {
        store.putLong(key, value);
    }

    public void putString(String key, String value) {
        store.putString(key, value);
    }
}
