/*
 * Contract for a free-flow service that can be switched on and off and holds flow status, type,
 * token, phone number and carrier details. It adapts network access in three ways: it adjusts an
 * OkHttp builder passed to resolveFlowRequest, it hands out ready OkHttpClient instances from
 * getFlowRequest or getFlowRequestFor, and it opens HttpURLConnection objects through
 * openFlowConnection. WebView pages can be loaded or have script injected through it.
 * FreeFlowCallback listeners are registered and removed here and receive the flow result together
 * with its Config.
 */
package com.obratec.ting.android.routeservice.service.freeflow;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.base.IService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 免流相关服务
 */
public interface IFreeFlowService extends IService {

    void setFlowEnabled(boolean enabled);

    boolean isFreeFlowEnabled();

    void setFlowStatus(int status);

    void resetFreeFlow();

    boolean checkFlowUrl(String url, boolean search);

    interface FreeFlowCallback {
        void onFlowResult(boolean isFreeFlow, Config config);
    }

    void loadFreeFlowPage(WebView webView, String url);

    /**
     * Returns an OkHttp builder derived from the one passed in; flowConfig may be null, while
     * context and builder must not be.
     */
    OkHttpClient.Builder resolveFlowRequest(@NonNull Context context, @Nullable Config flowConfig,
                               @NonNull OkHttpClient.Builder builder, boolean checkUrl);

    OkHttpClient getFlowRequest();

    OkHttpClient getFlowRequestFor(String uri);

    interface FreeFlowConnectionCallback {
        void onFlowConnection(@NonNull HttpURLConnection flowConnection);
    }

    HttpURLConnection openFlowConnection(@Nullable Config flowConfig, String uri, String charset, FreeFlowConnectionCallback callback) throws IOException;

    String getFlowMessage(Context context, String sourceUA);

    Config getFlowConfig();

    void setPhoneNumber(String number);

    void registerFlowCallback(FreeFlowCallback callback);

    void removeFlowCallback(FreeFlowCallback callback);

    boolean isFlowActive();

    int getFlowType();

    boolean isFreeFlowUser();

    String getFlowToken();

    String getFlowInfo();

    String getCarrierName();

    void setFlowState(boolean active, int type);

    @Nullable
    List<OkHttpClient> getFlowPackages();

    void injectFlowScript(WebView webView, String url);

    void clearFlowCache(String isReportGet);
}
