package com.obratec.ting.android.host.manager.request;

import android.text.TextUtils;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Debug switch that sends requests to a mock host instead of the real one. While no mock host is
 * set, urls and requests pass through unchanged.
 */
public class MockHostSwitch {

    private static final MockHostSwitch INSTANCE = new MockHostSwitch();

    private volatile String mockHost;

    public static MockHostSwitch getInstance() {
        return INSTANCE;
    }

    public void setMockHost(String mockHost) {
        this.mockHost = mockHost;
    }

    public String rewriteUrl(String url) {
        String host = mockHost;
        if (TextUtils.isEmpty(host) || url == null) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        return httpUrl.newBuilder().host(host).build().toString();
    }

    public Request rewriteRequest(Request request) {
        String host = mockHost;
        if (TextUtils.isEmpty(host) || request == null) {
            return request;
        }
        return request.newBuilder().url(request.url().newBuilder().host(host).build()).build();
    }
}
