/*
 * Told the business token and the init result when initialization succeeds.
 */
package com.evvemex.lv5.sdk.manager.listener;

import com.evvemex.lv5.sdk.manager.bean.FaceLivenessInitResult;

public interface FaceLivenessInitSuccessCallback {
    void onSuccess(String bizToken, FaceLivenessInitResult initResult);
}
