package com.obratec.ting.android.live.lifecycle;

/**
 * Thrown by ComponentBundleApi.getValue for a key that holds no value.
 */
public class NoValueFoundException extends Exception {

    public NoValueFoundException(String message) {
        super(message);
    }
}
