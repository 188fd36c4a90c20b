/*
 * Collects per-property error codes, each one of the four ERROR_ constants, in a map created on
 * first use; putError on an existing key replaces its earlier code.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.HashMap;
import java.util.Map;

public class ErrorInfo {
    public static final int ERROR_NULL_VALUE = 0;
    public static final int ERROR_VALUE_TYPE_NON_MATCH = 1;
    public static final int ERROR_NON_EXIST_PROPERTY = 2;
    public static final int ERROR_UN_KNOW_ERROR = 3;

    public Map<String, Integer> errorProperties;


    public void putError(String key, int error) {
        if(errorProperties == null) {
            errorProperties = new HashMap<>();
        }

        errorProperties.put(key, Integer.valueOf(error));
    }
}
