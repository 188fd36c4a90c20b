/*
 * Reports with a single flag whether rendering is ready.
 */
package com.evvemex.lv5.sdk.manager.listener;

public interface FaceLivenessRenderCallback {
    void onRenderReady(boolean isReady);
}
