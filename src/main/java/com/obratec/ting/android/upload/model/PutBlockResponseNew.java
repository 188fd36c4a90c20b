/*
 * Models a block upload reply in which message and code sit at the top level and the block details
 * sit inside data. Unlike PutBlockResponse.parse, this parse returns an object for any non-null
 * input and signals success through ret.
 */
package com.obratec.ting.android.upload.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 接口的响应参数
 */
public class PutBlockResponseNew {

    private String md5;

    private String ctx;

    private String serverIp;

    /**
     * Holds the cdnIp value read from data.
     */
    private String cndIp;

    /**
     * Stays -1 unless data has non-empty serverIp, md5, ctx and cdnIp, so a returned object still
     * means failure while ret is -1.
     */
    private int ret = -1;

    private String msg;

    private String code;

    private String multipartId;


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

    public String getCndIp() {
        return cndIp;
    }

    public void setCndIp(String cndIp) {
        this.cndIp = cndIp;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMultipartId() {
        return multipartId;
    }

    public void setMultipartId(String multipartId) {
        this.multipartId = multipartId;
    }


    /**
     * message and code are copied whenever present, even on failure, so an error reply still
     * carries them; code is read as a string.
     */
    public static PutBlockResponseNew parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PutBlockResponseNew response = new PutBlockResponseNew();

        if(json.has("message")){
            response.setMsg(json.optString("message"));
        }

        if(json.has("code")){
            response.setCode(json.optString("code"));
        }

        // A missing or non-object data leaves every block field null and ret at -1.
        JSONObject data = json.optJSONObject("data");
        if(data != null){
            try {
                // All four reads run before any setter, so a missing key throws here and no block
                // fields are set.
                if (!TextUtils.isEmpty(data.getString("serverIp")) && !TextUtils.isEmpty(data.getString("md5")) && !TextUtils.isEmpty(data.getString("ctx")) && !TextUtils.isEmpty(data.getString("cdnIp"))) {
                    response.setRet(0);
                    response.setCtx(data.getString("ctx"));
                    response.setMd5(data.getString("md5"));
                    response.setServerIp(data.getString("serverIp"));
                    response.setCndIp(data.getString("cdnIp"));

                    // multipartId is optional and does not affect ret.
                    if(data.has("multipartId")){
                        response.setMultipartId(data.optString("multipartId"));
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed; the response is still returned with ret -1.
                e.printStackTrace();

            }
        }
        return response;
    }
}
