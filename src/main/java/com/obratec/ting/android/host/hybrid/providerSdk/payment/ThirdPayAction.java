/*
 * Base for payment actions, holding helpers that subclasses call after the base doAction.
 * checkParams returns the params object, or answers with a failure when the key is missing.
 * getSignature flattens the request's top-level fields into a string map and replies with
 * RequestSigner's signature. getSupportPayType consults PayActionHelper only for a MainActivity
 * host.
 */
package com.obratec.ting.android.host.hybrid.providerSdk.payment;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.manager.pay.PayActionHelper;
import com.obratec.ting.android.host.manager.pay.RequestSigner;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.provider.BaseAction;
import com.obratec.ting.android.hybridview.provider.BaseJsSdkAction;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ThirdPayAction extends BaseAction {

    public static final String NAME = "Pay";

    public static WeakReference<BaseJsSdkAction.ResponseCallback> promiseWeakReference;


    @Override
    protected boolean needStatRunloop() {
        return false;
    }


    @Override
    public void doAction(HybridView2 hybridView, JSONObject request, BaseJsSdkAction.ResponseCallback callback, Component component, String actionName) {
        super.doAction(hybridView, request, callback, component, actionName);

    }

    /**
     * 校验参数
     */
    public JSONObject checkParams(JSONObject request, BaseJsSdkAction.ResponseCallback callback) {
        // When params is missing, the callback has already received a failure and null is
        // returned, so callers must stop on null. A params value that is not an object also gives
        // null, without a response.
        if (request.has("params")) {
            JSONObject params = request.optJSONObject("params");
            return params;
        } else {

            callback.respond(NativeResponse.fail(-1, "params is empty"));
            return null;
        }

    }

    /**
     * 获取签名
     */
    public void getSignature(Activity activity, JSONObject request, BaseJsSdkAction.ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        if (request != null) {
            // Each top-level value is stored as text, so {"a":1,"b":{"c":2}} signs as a→"1" and
            // b→"{"c":2}". A null request signs an empty map.
            Iterator<String> iterator = request.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = request.opt(key);
                params.put(key, value.toString());
            }
        }

        // The signer receives the application context, not the activity.
        String sign = RequestSigner.sign(activity.getApplicationContext(), params);

        callback.respond(NativeResponse.success(sign));

    }

    /**
     * 获取可用的支付方式
     */
    public void getSupportPayType(final Activity activity, final BaseJsSdkAction.ResponseCallback callback) {

        if (activity instanceof FragmentActivity) {
            if (activity instanceof MainActivity) {
                final String payTypes = PayActionHelper.getSupportPayType(activity);
                if (!TextUtils.isEmpty(payTypes)) {
                }

            }

        }

        callback.respond(NativeResponse.fail(-1, "获取支付类型失败"));
    }

}
