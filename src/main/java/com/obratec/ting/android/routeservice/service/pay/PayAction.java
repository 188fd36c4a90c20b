/*
 * Payment step typed by its input data T: callers check isSupported, then call executePay with the
 * data and a callback that receives a PayResult.
 */
package com.obratec.ting.android.routeservice.service.pay;

import app.pay2.PayResult;

/**
 * 支付接口, 根据T的定义可以有不同的实现
 */
public interface PayAction<T> {

    boolean isSupported();

    void executePay(T data, PayAction.PayResultCallback resultCallback);

    interface PayResultCallback {

        void onPayResult(final PayResult result);

    }

}
