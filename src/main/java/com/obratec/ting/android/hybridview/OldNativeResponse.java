/*
 * Success response that can carry a prebuilt string; toOldString returns that text unchanged when
 * present and otherwise falls back to the JSON produced by toString.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;

public class OldNativeResponse extends NativeResponse {

    public static OldNativeResponse parse(String str) {
        return new OldNativeResponse(str);
    }

    private String oldString = null;

    public OldNativeResponse(String str) {
        super(0, "success");
        this.oldString = str;
    }

    public String toOldString() {
        if (!TextUtils.isEmpty(oldString)) {
            return oldString;
        }
        return toString();
    }

    /**
     * Leaves oldString null, so toOldString always serialises this response.
     */
    public OldNativeResponse(long errno, String errmsg) {
        super(errno, errmsg);
    }
}
