/*
 * Models the reply to a block PUT upload. It is built from JSON by parse, which yields an object
 * only when the reply is fully successful.
 */
package com.obratec.ting.android.upload.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description PUT 上传的响应参数
 */
public class PutBlockResponse {

    private String md5;

    private String ctx;

    private String serverIp;

    /**
     * Stays -1 on objects built by hand; parse sets it to 0, and only on success.
     */
    private int ret = -1;

    private String msg;

    public String getCtx() {
        return ctx;
    }

    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null for null input, a non-zero ret, or an empty serverIp, md5 or ctx. It also
     * returns null for any missing key, since getInt and getString throw a JSONException that is
     * caught here. For example, ret 0 with ctx "" yields null. msg is left null.
     */
    public static PutBlockResponse parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PutBlockResponse response = new PutBlockResponse();
        try {
            if (json.getInt("ret") == 0 && !TextUtils.isEmpty(json.getString("serverIp")) && !TextUtils.isEmpty(json.getString("md5")) && !TextUtils.isEmpty(json.getString("ctx"))) {
                response.setRet(0);
            } else {
                return null;
            }
            response.setCtx(json.getString("ctx"));
            response.setMd5(json.getString("md5"));
            response.setServerIp(json.getString("serverIp"));

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return response;
    }
}
