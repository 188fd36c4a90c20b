/*
 * Adds authorization and reporting around action execution. exec stamps the start time, takes the
 * host WebView's current URL as the page, and calls execWithCheck. That maps the page through the
 * JsSdkManager handler, asks JsApiConfigStore whether provider.action is allowed there, and on
 * refusal answers 401 itself. Allowed calls get a wrapping callback that forwards non-statistics
 * responses to the caller and reports only the first response, with its latency, through
 * reportResponse.
 */
package com.obratec.ting.android.hybridview.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.JsSdkManager;
import com.obratec.ting.android.hybridview.LogSwitch;
import com.obratec.ting.android.hybridview.Logger2;

import app.jssdk.JsApiConfigStore;
import exception.ActionNotFoundException;

import org.json.JSONObject;

public abstract class BaseJsSdkProvider extends ActionProvider {
    private static final String TAG = "BaseJsSdkProvider";

    @NonNull
    private String joinName(String provider, String action) {
        // For example "common" and "config" give "common.config".
        return provider + "." + action;
    }

    /**
     * Joins the page URL, the store's URL list and operation records for this host, the checked
     * URL and the API name into one string for the JSSDK_CONFIG record.
     */
    private String buildDebugInfo(HybridHost hybridView, String compPage, String compPageLegal, String provider, String action) {
        String blackComp = JsApiConfigStore.getInstance().getUrlList(hybridView);
        String api = provider + "." + action;
        String optRecord = JsApiConfigStore.getInstance().getOptRecords(hybridView);
        return "url=" + compPage + ",savedUrl=" + blackComp + ",checkUrl=" + compPageLegal + ",api=" + api + ",optRecord=" + optRecord;
    }

    /**
     * Returns false after answering the caller with code 401. Reporting depends on the store: with
     * no configs for this host nothing is reported; with a config for the checked page the refusal
     * is reported like a normal response; otherwise only the debug info is stored.
     */
    private boolean checkAuthorized(final HybridHost hybridView, String action, String compPageLegal, final BaseJsSdkAction.ResponseCallback callback, long startTime, String provider, String compPage) {
        boolean isAuth = JsApiConfigStore.getInstance().isApiAllowed(hybridView, compPageLegal, provider, action);
        if (!isAuth) {
            NativeResponse unauthorizedResponse = NativeResponse.fail(401L, "jsApi " + getRealProviderName() + "." + action + " not authorized");
            callback.respond(unauthorizedResponse);
            // 未授权时上报响应或调试信息
            if (JsApiConfigStore.getInstance().hasConfigs(hybridView)) {
                if (JsApiConfigStore.getInstance().hasConfig(hybridView, compPageLegal)) {
                    reportResponse(unauthorizedResponse, hybridView, "", provider, action, startTime, compPage, compPageLegal);
                } else {
                    JsSdkManager.getInstance().getConfig().store("JSSDK_CONFIG", buildDebugInfo(hybridView, compPage, compPageLegal, provider, action));
                }
            }

            return false;
        }
        return true;
    }

    private void execWithCheck(final HybridHost hybridView, final String action, JSONObject params, final BaseJsSdkAction.ResponseCallback callback, final long startTime, final String provider, final String compPage) throws Throwable {
        // Authorization and config lookups use this transformed page, while reports also carry the
        // raw compPage.
        final String compPageLegal = JsSdkManager.getInstance().getHandler().transform(hybridView, compPage);
        if (!checkAuthorized(hybridView, action, compPageLegal, callback, startTime, provider, compPage)) {
            return;
        }
        // Only common.config takes appId from its params; other APIs pass "" and reportResponse
        // then looks one up for the page.
        final String appId = "common".equals(provider) && "config".equals(action) ?
                params.optString("appId") : "";

        BaseJsSdkAction baseJsSdkAction = getAction(action);
        if (baseJsSdkAction != null) {
            // A one-element array because the anonymous callback can only capture effectively
            // final locals; its slot marks whether a response has been reported yet.
            final NativeResponse[] nativeResponse = new NativeResponse[1];
            try {
                baseJsSdkAction.doAction(hybridView, params, new BaseJsSdkAction.ResponseCallback() {
                    @Override
                    protected void onResult(NativeResponse result) {
                        // Statistics responses are withheld from the page but can still be the
                        // reported first response.
                        if (!StatisticsResponse.isStatisticsResponse(result)) {
                            callback.respond(result);
                        }

                        // 只上报第一次响应
                        if (nativeResponse[0] == null) {
                            nativeResponse[0] = result;
                            reportResponse(result, hybridView, appId, provider, action, startTime, compPage, compPageLegal);
                        }
                    }
                }, compPage);
            } catch (Throwable throwable) {
                // Only exceptions thrown synchronously by doAction are recorded here before being
                // rethrown; failures inside asynchronous work do not pass through this catch.
                JsSdkManager.getInstance().getConfig().store("JSSDK", "action[" + provider + "."  + action + "], Error " + throwable.toString());
                throw throwable;
            }
        } else {
            // Uses the stored providerName, which may still carry the "oxm_" prefix, unlike the
            // name used for the checks.
            throw new ActionNotFoundException(providerName, action);
        }

    }


    private void reportResponse(NativeResponse nativeResponse, HybridHost hybridView, String appId, String provider, String action, long startTime, String compPage, String compPageLegal) {
        // An empty appId falls back to the first value the store holds for the checked page.
        if (TextUtils.isEmpty(appId)) {
            appId = JsApiConfigStore.getInstance().getFirstValue(hybridView, compPageLegal);
        }

        String apiName = joinName(provider, action);
        // Measured from the start of exec, so it includes the authorization check and the
        // handler's work up to this response.
        long costTime = System.currentTimeMillis() - startTime;
        Logger2.info(TAG, "appId " + appId + " url " + compPage + " function " + apiName + " nativeResponse " + (nativeResponse != null ? nativeResponse.toString() : null));
        // Dispatch happens only when LogSwitch is disabled; the info log line is written either
        // way.
        if (!LogSwitch.isEnabled()) {
            JsSdkManager.getInstance().getConfig().dispatchAction(hybridView, appId, compPage, apiName, costTime, nativeResponse);
        }

    }


    @Override
    public void exec(HybridHost host, String action, JSONObject params, String compPage, final BaseJsSdkAction.ResponseCallback callback) throws Throwable {
        final long startTime = System.currentTimeMillis();
        String realProviderName = getRealProviderName();
        // The compPage argument is not used; the page is the host WebView's current URL at call
        // time.
        execWithCheck(host, action, params, callback, startTime, realProviderName, host.getWebView().getUrl());
    }


    /**
     * Strips a leading "oxm_": "oxm_common" gives "common", a name without the prefix is returned
     * as is, and null gives "".
     */
    public String getRealProviderName() {
        String providerName = getProviderName();
        if(providerName!=null&&providerName.startsWith("oxm_"))
            return providerName.substring(4);
        else if(providerName != null){
            return providerName;
        } else {
            return "";
        }
    }
}
