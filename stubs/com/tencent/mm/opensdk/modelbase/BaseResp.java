/* Stand-in for the WeChat open SDK (pay part; no registry serves it): with no WeChat here, no request ever reaches a payment, so nothing is ever paid. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
