package com.obratec.ting.android.pay.alipay;

/**
 * The order string the server signed for an Alipay payment; AliPayProvider hands it to the
 * Alipay SDK as it is.
 */
public class AliPayRequest {
    private String payInfo;

    public String getPayInfo() {
        return this.payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
