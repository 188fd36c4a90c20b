/*
 * Receives info for a config request and answers through the finish callback.
 */
package com.evvemex.lv5.sdk.manager.listener;

public interface FaceLivenessRequestConfigCallback {
    void onRequest(String info, FaceLivenessRequestConfigFinishCallback configFinish);
}
