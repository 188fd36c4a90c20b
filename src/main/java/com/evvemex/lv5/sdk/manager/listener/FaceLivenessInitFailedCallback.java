/*
 * Told the business token, code and message when initialization fails.
 */
package com.evvemex.lv5.sdk.manager.listener;

public interface FaceLivenessInitFailedCallback {
    void onFailed(String bizToken, int code, String message);
}
