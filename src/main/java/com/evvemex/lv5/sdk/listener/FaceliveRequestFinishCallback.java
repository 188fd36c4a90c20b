/*
 * Single method that receives one response string.
 */
package com.evvemex.lv5.sdk.listener;

public interface FaceliveRequestFinishCallback {

    void onFinish(String md5Response);
}
