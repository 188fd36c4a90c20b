package com.evvemex.lv5.sdk.manager.listener;

/**
 * Signals that a config request has finished, handing back one string.
 */
public interface FaceLivenessRequestConfigFinishCallback {
    void onFinish(String middleware);
}
