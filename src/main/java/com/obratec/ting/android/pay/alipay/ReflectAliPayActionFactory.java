/*
 * Creates an AliPayProvider for the given activity, and is loaded by class name in
 * ThirdPayManager.
 */
package com.obratec.ting.android.pay.alipay;

import android.app.Activity;

import com.obratec.ting.android.routeservice.service.pay.IPayActionFactory;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

import pay.AliPayProvider;

public class ReflectAliPayActionFactory implements IPayActionFactory<AliPayRequest> {
    @Override
    public PayAction<AliPayRequest> createPayAction(Activity activity) {
        return new AliPayProvider(activity);
    }
}
