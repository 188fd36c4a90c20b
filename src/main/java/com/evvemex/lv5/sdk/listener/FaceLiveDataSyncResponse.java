/*
 * Single callback carrying an integer code and string data back.
 */
package com.evvemex.lv5.sdk.listener;

public interface FaceLiveDataSyncResponse {

    void onResponse(int code, String data);

}
