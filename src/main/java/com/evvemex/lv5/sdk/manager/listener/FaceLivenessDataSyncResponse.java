/*
 * Receives the status code and response text of a data sync.
 */
package com.evvemex.lv5.sdk.manager.listener;

public interface FaceLivenessDataSyncResponse {
    void onResponse(int status, String response);
}
