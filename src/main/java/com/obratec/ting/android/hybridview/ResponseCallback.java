package com.obratec.ting.android.hybridview;

/**
 * Receives whether a native call succeeded, together with its response.
 */
public interface ResponseCallback {
    void onResult(boolean ok, NativeResponse response);
}
