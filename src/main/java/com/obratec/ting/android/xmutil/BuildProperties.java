/*
 * Reads Android system properties by calling the hidden SystemProperties.get(String, String)
 * through reflection, returning the caller's default whenever the key is empty or the lookup
 * fails.
 */
package com.obratec.ting.android.xmutil;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class BuildProperties {
    private static final String EMPTY_STRING = "";
    /**
     * Holds the Method once it has been looked up; volatile so other threads see the fully set
     * Method after the double-checked initialisation below.
     */
    private static volatile Method sSystemPropertiesGet;
    private static final String CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties";
    private static final String METHOD_GET = "get";

    public static String getSystemProperty(String key) {
        return getSystemProperty(key, EMPTY_STRING);
    }

    public static String getSystemProperty(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        try {
            if (sSystemPropertiesGet == null) {
                synchronized (BuildProperties.class) {
                    if (sSystemPropertiesGet == null) {
                        Class<?> propClass = Class.forName(CLASS_SYSTEM_PROPERTIES);
                        sSystemPropertiesGet = propClass.getMethod(METHOD_GET, new Class<?>[]{String.class, String.class});
                        sSystemPropertiesGet.setAccessible(true);
                    }
                }
            }

            // The method is static, so invoke takes null as the receiver. Any reflection failure
            // is logged and yields defaultValue.
            return (String) sSystemPropertiesGet.invoke(null, key, defaultValue);
        } catch (Exception e) {
            Logger.e(e);
        }

        return defaultValue;
    }

}
