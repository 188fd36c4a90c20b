/*
 * Maps the action names pages call to their handler classes. Both zf1 and wxPay route to
 * WXPayAction, and both zf2 and aliPay route to AliPayAction, so either name of a pair behaves the
 * same.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import com.obratec.ting.android.hybridview.provider.BaseJsSdkProvider;

public class JsSdkPayProvider extends BaseJsSdkProvider {

    public JsSdkPayProvider() {
        addAction("xmPay", XMPayAction.class);
        addAction("zf1", WXPayAction.class);
        addAction("wxPay", WXPayAction.class);
        addAction("zf2", AliPayAction.class);
        addAction("aliPay", AliPayAction.class);
        addAction("autoRenew", AutoRenewAction.class);
        addAction("getSupportPayType", GetSupportPayTypeAction.class);
        addAction("getSignature", GetSignatureAction.class);
    }

}
