/*
 * Reads trace identifiers from the "xdcs_data" SharedPreferences file, opened with
 * PrefsStore.multiProcessMode. Both getters return an empty string when there is no application
 * context, no preferences object, or no stored key.
 */
package app.support2;

import android.content.SharedPreferences;

import app.util3.PrefsStore;

import com.obratec.ting.android.framework.BaseApplication;

public class XdcsTraceStore {


    /**
     * 获取spanId
     */
    public static String getSpanId() {
        // Each call reopens the preferences by name instead of keeping a reference.
        if (BaseApplication.getMyApplicationContext() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = BaseApplication.getMyApplicationContext().getSharedPreferences("xdcs_data", PrefsStore.multiProcessMode);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("spanId", "");
    }

    /**
     * 获取trace_id
     */
    public static String getTraceId() {
        if (BaseApplication.getMyApplicationContext() == null) {
            return "";
        }
        SharedPreferences sharedPreferences = BaseApplication.getMyApplicationContext().getSharedPreferences("xdcs_data", PrefsStore.multiProcessMode);
        if (sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("traceId", "");
    }
}
