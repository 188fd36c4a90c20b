/*
 * Receives raw byte data, and sync requests answered through a response object.
 */
package com.evvemex.lv5.sdk.listener;

public interface FaceLiveDataSyncCallback {

    void onGetFaceliveData(byte[] data) ;

    void performDataSync(String biztoken, int state, String data, FaceLiveDataSyncResponse response);
}
