package com.obratec.ting.android.pay.wxpay;

import android.app.Activity;

import com.obratec.ting.android.routeservice.service.pay.IPayActionFactory;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

/**
 * Loaded by reflection from ThirdPayManager, so it must keep its name and a public no-argument
 * constructor.
 */
public class ReflectWXPayActionFactory implements IPayActionFactory<WxPayRequest> {
    @Override
    public PayAction<WxPayRequest> createPayAction(Activity activity) {
        return new WxPayAction(activity);
    }
}
