/*
 * Public fields with no logic: bizCode, userId, bizId, url and ts.
 */
package com.obratec.ting.android.host.model.push;

public class InnerPushCallBack {
    public String bizCode;
    public long userId;
    public String bizId;
    public String url;
    public long ts;
}
