package com.obratec.ting.android.live.lifecycle;

/**
 * The data store a ComponentHost shares with its components.
 */
public interface ComponentBundleApi {

    /**
     * Throws when the key holds no value.
     */
    <T> T getValue(String key) throws Exception;

    void putValue(String key, Object value);

    /**
     * Null when the key holds no value.
     */
    <T> T get(String key);

    Object put(String key, Object value);
}
