/*
 * Reports success with a response string, or failure with a code and bytes.
 */
package com.evvemex.lv5.sdk.listener;

public interface RequestCallBackListener {

    void onSuccess(String response);

    void onFailure(int error_code, byte[] data);
}
