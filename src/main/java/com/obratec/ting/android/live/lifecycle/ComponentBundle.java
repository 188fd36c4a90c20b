/*
 * String-keyed map that components share to pass values, with reads cast to the caller's type.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.collection.ArrayMap;

/**
 * 组件之间传值
 */
public class ComponentBundle extends ArrayMap<String, Object> implements ComponentBundleApi {

    @Override
    public <T> T getValue(String key) throws Exception {
        Object value = get(key);
        // Missing keys and null values both throw here, unlike get, which returns null.
        if (value == null) {
            throw new NoValueFoundException(" no value found for " + key);
        }
        return (T) value;
    }

    @Override
    public <T> T get(String key) {
        return (T) super.get(key);
    }

    @Override
    public void putValue(String key, Object value) {
        put(key, value);
    }
}
