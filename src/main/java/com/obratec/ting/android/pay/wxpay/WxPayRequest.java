/*
 * Holds the WeChat Pay order values received from the server as plain strings, with a getter and
 * setter for each field; every field is null until it is set.
 */
package com.obratec.ting.android.pay.wxpay;

/**
 * The server's WeChat order fields; WxPayAction copies them one to one into the SDK's PayReq,
 * whose sign covers these values.
 */
public class WxPayRequest {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A String rather than a number, so the value passes through exactly as received.
     */
    private String timestamp;
    /**
     * Named packageValue because package is a reserved word in Java; it carries the order's
     * package string.
     */
    private String packageValue;
    private String sign;

    public String getAppid() {
        return this.appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return this.partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return this.prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return this.noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return this.packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return this.sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
