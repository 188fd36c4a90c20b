/*
 * Implements the JS SDK bridge: it authorizes a page's config, decides whether a URI may use the
 * SDK, and optionally traces errors and calls. Authorization posts the config fields plus a device
 * id, signed by EncryptUtil, to the check-API host and parses the JSON reply into an
 * AuthorizedResult for the caller. Tracing is controlled by a remotely configured bit mask: bit 1
 * enables error logging in store and bit 0x10 enables per-call reporting through
 * JsSdkStatReporter.
 */
package app.jsbridge3;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.hybridview.NativeResponse;
import com.obratec.ting.android.hybridview.component.Component;
import com.obratec.ting.android.hybridview.HybridView2;
import com.obratec.ting.android.hybridview.DataCallback;
import com.obratec.ting.android.hybridview.HybridHost;
import com.obratec.ting.android.hybridview.model.AuthorizedResult;
import com.obratec.ting.android.hybridview.model.ConfigArgs;
import com.obratec.ting.android.hybridview.ActionBridge;

import app.config3.SchemeConfig;
import app.jsbridge.host.InternalDomainChecker;

import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

/**
 * JS SDK Authorization Provider
 */
public class JsSdkAuthorizer implements ActionBridge {

    /**
     * Bit mask of trace switches. It stays 0, so all tracing is off, until the asynchronous config
     * callback delivers a value.
     */
    private int traceFlags = 0;

    public JsSdkAuthorizer() {
        final JsSdkAuthorizer authorizer = this;
        // Config key read with default 0; the lambda stores whatever integer arrives into
        // traceFlags.
        CommonUtils.getConfigIntAsync("android", "item_js_sdk_trace_log_open", 0,
                false, value -> authorizer.setTraceFlags(value));
    }

    private void setTraceFlags(Integer flags) {
        traceFlags = flags;
    }

    @Override
    public String getName() {
        return "ya/ly.js";
    }

    @Override
    public void authorize(ConfigArgs configArgs, DataCallback<AuthorizedResult> dataCallback) {
        // A null or empty domain fails immediately with code -1, and no request is sent.
        if (TextUtils.isEmpty(configArgs.domain)) {
            if (dataCallback != null) {
                dataCallback.onFail(-1, "get domain error is empty");
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("app_key", configArgs.appKey);
        params.put("domain", configArgs.domain);
        params.put("js_api_list", configArgs.jsApiList);
        // The device id comes from the application context, so the request does not depend on any
        // activity.
        params.put("device_id", com.obratec.ting.android.host.util.common.DeviceUtil.getDeviceId2(BaseApplication.getMyApplicationContext()));

        if (!TextUtils.isEmpty(configArgs.signature)) {
            params.put("signature", configArgs.signature);
        }

        // Only a positive timestamp is sent; for example, 0 leaves the key out entirely rather
        // than sending "0".
        if (configArgs.timestamp > 0) {
            params.put("timestamp", configArgs.timestamp + "");
        }

        if (!TextUtils.isEmpty(configArgs.nonce)) {
            params.put("nonce", configArgs.nonce);
        }

        // Adds the signature parameter into the same map in place. It runs after every other entry
        // is put, so the map it receives is complete.
        com.obratec.ting.android.encryptservice.EncryptUtil.getInstance(BaseApplication.getMyApplicationContext())
                .addSigParam(BaseApplication.getMyApplicationContext(), params);

        // The outcome reaches the caller only through dataCallback; with a null callback the
        // result is silently dropped.
        CommonRequestM.basePostRequest(
                com.obratec.ting.android.host.util.constant.ServerUrlConfig.getInstanse().getCheckJsApiHost(),
                params,
                new ResultCallback<AuthorizedResult>() {
                    @Override
                    public void onSuccess(@Nullable AuthorizedResult object) {
                        if (dataCallback != null) {
                            dataCallback.onSuccess(object);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (dataCallback != null) {
                            dataCallback.onFail(code, message);
                        }
                    }
                },
                new CommonRequestM.ResponseParser<AuthorizedResult>() {
                    @Override
                    public AuthorizedResult success(String response) throws Exception {
                        // The whole response body is deserialized as one AuthorizedResult.
                        return new Gson().fromJson(response, AuthorizedResult.class);
                    }
                });
    }

    @Override
    public void store(String key, String value) {
        // Bit 1 of the mask. For example, a flags value of 0x11 enables both this logging and the
        // per-call reporting in dispatchAction.
        if ((traceFlags & 1) != 0) {
            com.obratec.ting.android.framework.manager.XDCSCollectUtil.statErrorToXDCS(key, value);
        }
    }

    @Override
    public boolean hasPermission(HybridHost hybridHost, String uri) {
        if (!TextUtils.isEmpty(uri)) {
            // In debug builds any URI containing "localhost" anywhere is allowed, before any
            // parsing.
            if (SchemeConfig.debugMode && uri.contains("localhost")) {
                return true;
            }

            Uri parsedUri = Uri.parse(uri);

            if (hybridHost instanceof HybridView2) {
                Component comp = ((HybridView2) hybridHost).getComp();

                // A file-like scheme counts only inside a HybridView2 that has a component; the
                // check uses contains, so any scheme with "file" in it matches.
                final boolean isFileScheme = parsedUri != null
                        && parsedUri.getScheme() != null
                        && parsedUri.getScheme().contains("file")
                        && comp != null;

                if (isFileScheme) {
                    return true;
                }
            }

            // Otherwise permission depends on the host alone: either it is an internal domain or
            // it equals the literal component host.
            String host = parsedUri.getHost();
            if (!TextUtils.isEmpty(host) && host != null) {
                return InternalDomainChecker.getInstance().isInternalUrl(host)
                        || "component.xm".equals(host);
            }
        }
        // Reached for an empty URI, or for a URI with no host that did not match an earlier rule.
        return false;
    }

    @Override
    public void dispatchAction(HybridHost hybridHost, String action, String params,
                               String jsMethod, long timestamp, NativeResponse response) {
        // Per-call reporting requires bit 0x10 (16); for example, flags = 1 returns here without
        // reporting.
        if ((traceFlags & 0x10) == 0) return;

        if (hybridHost instanceof HybridView2) {
            HybridView2 hybridView = (HybridView2) hybridHost;

            JsSdkStatReporter.reportStat(action, params, jsMethod,
                    hybridView.getComp(), hybridView.getCompPage(),
                    timestamp, response);
        } else {
            // Hosts that are not HybridView2 report no component and an empty page, so the
            // reporter classifies them as apptype 1.
            JsSdkStatReporter.reportStat(action, params, jsMethod, null, "", timestamp, response);
        }
    }

}
