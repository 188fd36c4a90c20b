/*
 * Casts each response to a String, passes it to the callback's onSuccess when a callback was
 * given, and then logs it either way.
 */
package com.evvemex.liveness;

public class ResponseHandler implements ResponseListener {
    public final ResponseCallback callback;
    public ResponseHandler(LivenessSender sender,ResponseCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onResponse(Object data) {
        String response = (String) data;
        if (callback != null) {
            callback.onSuccess(response);
        }
                Logger2.log("response:", response);
    }



}
