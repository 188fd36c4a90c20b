/*
 * Host hooks to sync a detection result, answered through a response object, and to receive frame
 * bytes.
 */
package com.evvemex.lv5.sdk.manager.listener;

public interface FaceLivenessDataSyncCallback {
    void performDataSync(String bizToken, int stringZipFlag, String detectFinishResult, FaceLivenessDataSyncResponse dataSyncResponse);

    void onGetFaceliveData(byte[] frames);
}
