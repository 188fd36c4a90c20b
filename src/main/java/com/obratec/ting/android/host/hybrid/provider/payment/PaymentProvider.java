/*
 * Registers the two payment actions under the names the page calls: getPayChannels and pay.
 */
package com.obratec.ting.android.host.hybrid.provider.payment;

import com.obratec.ting.android.hybridview.provider.ActionProvider;

public class PaymentProvider extends ActionProvider {

    public PaymentProvider() {
        addAction("getPayChannels", GetPayChannelsAction.class);
        addAction("pay", PaymentAction.class);
    }
}
