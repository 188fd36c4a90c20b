/*
 * Holds the outcome of one socket timeout event as public mutable fields and turns them into a
 * JSON string with toJson. @Keep stops code shrinking from removing or renaming the class or its
 * fields.
 */
package com.obratec.ting.android.opensdk.model.timeout;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SocketTimeoutModel {

    /**
     * 结果：是否修复
     */
    public boolean curFix = false;

    public boolean isHttps = false;

    public String msg = null;

    public int count = -1;

    public int plan;

    public String domain;

    public boolean netConnect;

    public long intervalTime;

    /**
     * Writes all eight fields under keys equal to their field names. A null msg or domain leaves
     * that key out, because JSONObject.put removes the key when given null. Returns null only if
     * building fails, after printing the stack trace.
     */
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("plan", plan);
            object.put("domain", domain);
            object.put("curFix", curFix);
            object.put("isHttps", isHttps);
            object.put("msg", msg);
            object.put("intervalTime", intervalTime);
            object.put("count", count);
            object.put("netConnect", netConnect);
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
