/*
 * Receives each upload result and logs it as JSON. It passes the result to the outer callback, and
 * reports any error, only on success or from the second completion onward.
 */
package fenvavan;

import com.bytedance.apm.alog.IALogActiveUploadCallback;

import alog.AlogUploader;

import apmutil.ByteOutputUtil;

import apmconfig.ComponentOptions;

import org.json.JSONObject;

public class FenvaVanCallbackAdapter implements AlogUploader.UploadCallback {

    public final int[] counter;
    public final IALogActiveUploadCallback callback;

    public FenvaVanCallbackAdapter(int[] counter, IALogActiveUploadCallback callback) {
        this.counter = counter;
        this.callback = callback;
    }

    @Override
    public void onUploadComplete(boolean success, int traceCode, Exception error, JSONObject response) {
        JSONObject json = ByteOutputUtil.buildResultJson(success, traceCode, error, response);
        ByteOutputUtil.log(json.toString());
        // The one-element array is updated in place. For example, a failed first attempt makes it
        // 1 and is not passed on; a failed second attempt makes it 2 and is reported as false.
        int count = ++counter[0];
        if (success || count >= 2) {
            if (callback != null) {
                callback.onCallback(success, json);
            }
            if (error != null) {
                ComponentOptions.Holder.INSTANCE.reportException(error, "apm_event_stats_alog_fail");
            }
        }
    }
}
