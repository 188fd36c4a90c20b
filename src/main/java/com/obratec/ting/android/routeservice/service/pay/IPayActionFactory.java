/*
 * Factory that produces a PayAction for an Activity, typed by its payment data T.
 */
package com.obratec.ting.android.routeservice.service.pay;

import android.app.Activity;

/**
 * 创建PayAction
 */
public interface IPayActionFactory<T> {
    PayAction<T> createPayAction(Activity activity);
}
