/*
 * Asked with a biztoken; replies through the supplied finish callback.
 */
package com.evvemex.lv5.sdk.listener;

public interface FaceliveGetConfigCallback {

    void onGetConfig(String biztoken, FaceliveRequestFinishCallback callback);
}
