/*
 * Keeps one payment-action factory per tag ("WxPay", "Alipay") and a single result callback shared
 * by the payment flows. init builds the map and loads each factory by class name, so a payment
 * module that is missing is simply left out. createPayAction looks up the tag and returns null
 * when no factory is registered. Callers must call init before createPayAction, or the map lookup
 * fails on a null map.
 */
package com.obratec.ting.android.pay.basepay;

import android.app.Activity;
import android.content.Context;

import com.obratec.ting.android.routeservice.service.pay.IPayActionFactory;
import com.obratec.ting.android.routeservice.service.pay.IThirdPayManager;
import com.obratec.ting.android.routeservice.service.pay.PayAction;

import app.util.arraymap.ArrayMap2;

public class ThirdPayManager implements IThirdPayManager {
    private ArrayMap2<String, IPayActionFactory> factories;
    private PayAction.PayResultCallback payListener;

    private ThirdPayManager() {
    }

    private void registerFactory(String tag, IPayActionFactory factory) {
        // Ignores calls made before init, because the map does not exist yet.
        if (factory != null && this.factories != null) {
            this.factories.put(tag, factory);
        }
    }

    /**
     * Reflection needs a public no-argument constructor; any failure is printed and gives null.
     */
    private IPayActionFactory createFactory(String className) {
        IPayActionFactory factory = null;
        try {
            return (IPayActionFactory) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return factory;
        } catch (Exception e2) {
            e2.printStackTrace();
            return factory;
        }
    }

    @Override
    public void registerPayCallback(PayAction.PayResultCallback callback) {
        this.payListener = callback;
    }

    public void registerDefaultFactories() {
        IPayActionFactory factory = createFactory("com.obratec.ting.android.pay.wxpay.ReflectWXPayActionFactory");
        if (factory != null) {
            registerFactory("WxPay", factory);
        }
        IPayActionFactory factory2 = createFactory("com.obratec.ting.android.pay.alipay.ReflectAliPayActionFactory");
        if (factory2 != null) {
            registerFactory("Alipay", factory2);
        }
    }

    @Override
    public void unregisterPayCallback(PayAction.PayResultCallback callback) {
        // Clears the slot only if it still holds this callback, so a newer registration is not
        // removed by an older flow.
        if (this.payListener == callback) {
            this.payListener = null;
        }
    }

    @Override
    public void init(Context context) {
        this.factories = new ArrayMap2<>();
        registerDefaultFactories();
    }

    @Override
    public PayAction.PayResultCallback getPayCallback() {
        return this.payListener;
    }

    @Override
    public PayAction createPayAction(Activity activity, String tag) {
        IPayActionFactory factory = this.factories.get(tag);
        if (factory != null) {
            return factory.createPayAction(activity);
        }
        return null;
    }
}
