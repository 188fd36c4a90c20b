/*
 * Result of a native bridge call, carrying an error number, a message and an optional payload,
 * serialised for the JS side as {"ret":…,"msg":…,"data":…}. toString builds this with org.json and
 * normalises data to a JSON object, array or text, and on JSONException falls back to
 * buildJsonString using JsonStrBuilder. Subclasses can add fields through the two insertExt hooks,
 * one for each path. The serialised text can optionally be cached on the instance, and shared
 * success and failure strings are cached statically.
 */
package com.obratec.ting.android.hybridview;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeResponse {

    private long errno;
    private String errmsg;
    private Object data;

    /**
     * 0: 原始的
     * 1: string，用户设置data为string类型
     */
    private int retType;

    /**
     * Filled by toString only while cacheStrings is true; enableToStringCache clears it whenever
     * the setting changes.
     */
    private String cachedString;
    private boolean cacheStrings = false;

    /**
     * Built lazily from a fresh instance on first request and reused afterwards, as is
     * commonFailString.
     */
    private static String commonSuccessString;

    private static String commonFailString;

    public static NativeResponse fail() {
        return new NativeResponse(-1, "fail");
    }

    public static NativeResponse fail(long errno, String errmsg) {
        return new NativeResponse(errno, errmsg);
    }

    public static NativeResponse fail(long errno, String errmsg, Object data) {
        return new NativeResponse(errno, errmsg, data);
    }

    public static String getCommonSuccessStringResponse() {

        if (TextUtils.isEmpty(commonSuccessString)) {
            commonSuccessString = new NativeResponse(0, "success").toString();
        }
        return commonSuccessString;
    }


    public static String getCommonFailStringResponse() {

        if (TextUtils.isEmpty(commonFailString)) {
            commonFailString = new NativeResponse(-1, "fail").toString();
        }
        return commonFailString;
    }

    public static NativeResponse success() {
        return new NativeResponse(0, "success");
    }

    public static NativeResponse success(Object data) {
        return new NativeResponse(0, "success", data);
    }

    /**
     * Sets an empty message instead of "success" and uses the given errno, so the "success" label
     * does not force ret to 0.
     */
    public static NativeResponse success(long errno, Object data) {
        return new NativeResponse(errno, "", data);
    }

    public static NativeResponse success(Object data, int retType) {
        return new NativeResponse(0, "success", data, retType);
    }

    /**
     * 返回值，errno 错误码定义, 无错误时，返回默认值 0;
     * errMsg 返回值，errmsg 错误信息, 无错误时，返回默认值 ""
     */
    public NativeResponse(long errno, String errMsg) {
        this.errno = errno;
        this.errmsg = errMsg;
    }

    public NativeResponse(long errno, String errmsg, Object data) {
        this.errno = errno;
        this.errmsg = errmsg;
        this.data = data;
    }

    public NativeResponse(long errno, String errmsg, Object data, int retType) {
        this.errno = errno;
        this.errmsg = errmsg;
        this.data = data;
        this.retType = retType;
    }

    /**
     * Because the cached text is reused without re-serialising, later changes inside a mutable
     * data object are not reflected until the cache is reset here.
     */
    public void enableToStringCache(boolean enable) {
        this.cacheStrings = enable;
        this.cachedString = null;
    }

    public Object getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public long getErrno() {
        return errno;
    }

    public int getRetType() {
        return retType;
    }

    protected void insertExt(JsonStrBuilder.ObjBuilder builder) {
    }

    protected void insertExt(JSONObject response) {
    }

    /**
     * Unlike toString, data is put without normalisation; with org.json a null value removes the
     * key, so a null payload produces no "data" entry here, whereas toString writes "".
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ret", errno);
        json.put("msg", errmsg);
        json.put("data", data);
        return json;
    }

    @Override
    public String toString() {
        if (cacheStrings && !TextUtils.isEmpty(cachedString)) {
            return cachedString;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ret", errno);
            jsonObject.put("msg", errmsg);
            insertExt(jsonObject);
            // With retType 1 a JSONObject payload such as {"a":1} is written as the string
            // "{\"a\":1}" rather than as a nested object.
            if (retType == 1) {
                jsonObject.put("data", data != null ? data.toString() : "");
            } else {
                if (data == null) {
                    jsonObject.put("data", "");
                } else if (data instanceof JSONObject || data instanceof JSONArray) {
                    jsonObject.put("data", data);
                } else {
                    // Example: data "[1,2]" parses as a JSONArray and is emitted unquoted, while
                    // "abc" fails both parses and stays a JSON string.
                    String dataString = data.toString();
                    // 尝试将文本解析为 JSONObject 或 JSONArray，失败则保留原文本
                    Object finalData = dataString;
                    try {
                        finalData = new JSONObject(dataString);
                    } catch (Exception e) {
                        try {
                            finalData = new JSONArray(dataString);
                        } catch (Exception ex) {
                        }
                    }
                    jsonObject.put("data", finalData);
                }
            }
            String result = jsonObject.toString();
            if (cacheStrings) {
                cachedString = result;
            }
            return result;
        } catch (JSONException e) {
            Logger2.error("NativeResponse", "---parseResponseError---" + e.getMessage());
        }
        // Reached only when org.json raised JSONException; the fallback result is never cached.
        return buildJsonString();
    }

    /**
     * Builds the same shape by hand. A null or empty payload becomes an empty data string, and the
     * buffer capacity is the payload length plus 20.
     */
    private String buildJsonString() {

        // data 转为字符串后再拼接
        String dataStr = null;
        if (String.class.isInstance(data)) {
            dataStr = (String) data;
        } else if (JSONObject.class.isInstance(data) || JSONArray.class.isInstance(data)) {
            dataStr = data.toString();
        } else if (null != data) {
            dataStr = data.toString();
        }

        JsonStrBuilder.ObjBuilder objBuilder = null;
        if (TextUtils.isEmpty(dataStr)) {
            objBuilder = new JsonStrBuilder.ObjBuilder();
            dataStr = "";
        } else {
            objBuilder = new JsonStrBuilder.ObjBuilder(dataStr.length() + 20);
        }
        objBuilder.put("ret", errno);
        try {
            // A message that parses as a JSON object goes through putString and stays a quoted
            // string; otherwise put writes it raw if it starts with { or [ and quoted otherwise.
            new JSONObject(errmsg);
            objBuilder.putString("msg", errmsg);
        } catch (Exception e) {
            objBuilder.put("msg", errmsg);
        }
        insertExt(objBuilder);
        // With retType 0, payload text starting with { or [ is embedded raw; any other retType
        // forces it into a quoted string.
        if (retType == 0) {
            objBuilder.put("data", dataStr);
        } else {
            objBuilder.putString("data", dataStr);
        }
        String jsonStr = objBuilder.end();
        return jsonStr;
    }
}
