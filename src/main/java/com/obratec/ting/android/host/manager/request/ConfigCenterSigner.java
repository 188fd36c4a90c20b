package com.obratec.ting.android.host.manager.request;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiException;
import app.push6.PushParamsSupplier;
import app.sign.RequestSigner;

/**
 * The config center's {@link RequestSigner}, over the app's own request helpers: the common
 * signature params (PushParamsSupplier), the config center's cookie and the user agent
 * (CommonRequestM) and the app's request signature (CommonRequestM.genSignature). The maps are
 * new and mutable, as the config center adds to them.
 */
public class ConfigCenterSigner implements RequestSigner {
    private final Context context;

    public ConfigCenterSigner(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Map<String, String> getCommonParams() {
        return new HashMap<>(new PushParamsSupplier(context).getSignatureCommonParams());
    }

    @NonNull
    @Override
    public Map<String, String> getCookies() {
        Map<String, String> cookies = new HashMap<>();
        try {
            cookies.put("Cookie", CommonRequestM.getInstanse().getCommonCookie(CommonRequestM.NetRequestType.TYPE_CONFIG_CENTER));
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return cookies;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        try {
            headers.put("user-agent", CommonRequestM.getInstanse().getUserAgent());
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return headers;
    }

    @Override
    public String sign(Map<String, String> map) {
        return CommonRequestM.genSignature(context, map);
    }
}
