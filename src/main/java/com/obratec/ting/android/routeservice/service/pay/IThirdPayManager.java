/*
 * Service that keeps pay result callbacks, exposes one through getPayCallback, and creates
 * PayAction instances chosen by a string type for an Activity.
 */
package com.obratec.ting.android.routeservice.service.pay;

import android.app.Activity;

import com.obratec.ting.android.routeservice.base.IService;

/**
 * 第三方支付管理接口
 */
public interface IThirdPayManager extends IService {

    void registerPayCallback(PayAction.PayResultCallback callback);

    void unregisterPayCallback(PayAction.PayResultCallback callback);

    PayAction.PayResultCallback getPayCallback();

    PayAction createPayAction(Activity activity, String type);

}
