/*
 * Starts the MSA identifier SDK once a signing certificate has been loaded. init switches to the
 * application context, opens the named key-value store and loads the native library.
 * initCertificate then tries the stored certificate, then a packaged asset, and if both fail it
 * fetches certificate info from the server once before trying again. Whatever the certificate
 * result, the SDK is started with a TimedCallback wrapping the caller's callback, and a second
 * server request refreshes the stored version and certificate. storage is set only in init, so
 * init must run before anything else here.
 */
package oaid.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obratec.ting.android.xmutil.Logger;

import app.net.http.CallbackExecutor2;
import app.net.http.RequestManager;
import app.net.http.ResponseHandler;
import app.storage2.MmkvUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OaidManager {
    /**
     * Receives the final certificate outcome after every fallback has been tried.
     */
    private interface CertInitListener {
        void onResult(boolean initSuccess);
    }

    /**
     * Signals that the server request finished, whether it succeeded or failed.
     */
    private interface DoneCallback {
        void onBack();
    }

    /**
     * hasRequestInfo limits the chain to one server request. The first call passes false, and the
     * retry after the request passes true, so a second failure ends with onResult(false) and does
     * not loop.
     */
    private void initCertificate(Context context, CertInitListener listener, boolean hasRequestInfo) {
        boolean initSuccess = false;
        String cert = storage.getString(OaidHelper.TAG_CERT);
        if(!TextUtils.isEmpty(cert)) {
            initSuccess = MdidSdkHelper.InitCert(context, cert);
        }
        if(!initSuccess) {
            // The asset is named after the package, so package com.a.b reads "com.a.b.cert.pem".
            String assetsCert = read(context, context.getPackageName() +".cert.pem");
            if(!TextUtils.isEmpty(assetsCert)) {
                initSuccess = MdidSdkHelper.InitCert(context, assetsCert);
            }
        }
        if(initSuccess) {
            listener.onResult(initSuccess);
        } else if(!hasRequestInfo) {
            requestOaidInfo(context, new DoneCallback() {
                @Override
                public void onBack() {
                    initCertificate(context, listener, true);
                }
            });
        } else {
            listener.onResult(initSuccess);
        }
    }

    /**
     * Returns the asset's text with every line ending in '\n'. A missing asset or a read error
     * returns "", so the caller falls through to the server request.
     */
    private static String read(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        String line;
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            while((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch(IOException e) {
            return "";
        }
        return sb.toString();
    }

    private void requestOaidInfo(final Context context, final DoneCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("bundleId", context.getPackageName());//包名
        params.put("osType", "2"); // 当前类型
        // The stored certificate version is sent; 0 is sent when none has been stored yet.
        params.put("version", storage.getInt(OaidHelper.TAG_VERSION, 0) + "");// 版本号

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "*/*");

        // The request is asynchronous, and its handlers run on the default CallbackExecutor2, not
        // on the caller's thread.
        RequestManager.getInstance().newRequest("https://api.example/lamia/v1/oaid/info").params(params).headers(headers).callbackExecutor(CallbackExecutor2.getDefault()).enqueue(new ResponseHandler<String, String>() {

            @Override
            protected void onResult(int code, String content ) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // optInt gives 0 when "ret" is missing, so a body without it is treated as
                    // success.
                    int errCode = jsonObject.optInt("ret");
                    if(errCode == 0) {
                        JSONObject json = jsonObject.optJSONObject("data");
                        // Both values are written only when both are present, so the stored
                        // version always matches the stored certificate.
                        if(json != null && json.has("version") && json.has("certificate")) {
                            storage.putInt(OaidHelper.TAG_VERSION, json.optInt("version", 0));
                            storage.putString(OaidHelper.TAG_CERT, json.optString("certificate"));
                        }
                    } else {
                        logError("getOaidInfoError code=" + errCode);
                        if(debugEnabled) {
                            Toast.makeText(context, "oaid error code = " + errCode, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // callback is null for the refresh request made after the SDK starts; for the
                // certificate retry it resumes initCertificate even when parsing failed.
                if(callback != null) {
                    callback.onBack();
                }
            }

            @Override
            protected void onError(Exception exception) {
                logError("onError exception=" + exception);
                if(callback != null) {
                    callback.onBack();
                }
            }

            @Override
            protected void onCached(int code, String content) {
                boolean exception = false;
                logError("onFailure code=" + code + "  content=" + content);
                if(code == 400) {
                    exception = true;
                } else if(code == 304 && storage.getInt(OaidHelper.TAG_VERSION, 0) == 0) {
                    exception = true;
                }
                if(exception) {
                    Logger.i(OaidHelper.TAG, "oaid oaidServiceResult serviceErrorCode=" + code);
                }
                if(debugEnabled && exception) {
                    throw new RuntimeException("app 未注册, 参看https://docs.example/oaid/setup 进行配置");
                }
                if(callback != null) {
                    callback.onBack();
                }
            }
        });
    }

    private static class InstanceHolder {
        private static final OaidManager instance = new OaidManager();

        static OaidManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static OaidManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Null until init runs; read by initCertificate and both request handlers.
     */
    private MmkvUtil storage;
    private boolean debugEnabled;

    public void init(Context context, boolean debug, OaidCallback oaidCallback) throws Throwable {
        // Set before the null check so logging follows the flag even when init returns early.
        debugEnabled = debug;
        if(context == null) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        // Keeps the given context when it has no application context.
        if(appCtx != null) {
            context = appCtx;
        }

        final Context appContext = context;
        final TimedCallback wrappedCallback = new TimedCallback(oaidCallback);
        // Timing starts before store setup and certificate loading, so the useTimeMs reported in
        // onSupport includes them.
        wrappedCallback.startTiming();

        MmkvUtil.initialize(context);
        storage = MmkvUtil.getStoreNoKey(OaidHelper.STORE_NAME);

        // A missing library throws UnsatisfiedLinkError out of init, before any certificate work.
        System.loadLibrary("msaoaidsec");
        initCertificate(context, new CertInitListener() {
            @Override
            public void onResult(boolean initSuccess) {
                // A certificate failure is reported but does not stop SDK initialisation.
                if(!initSuccess) {
                    if(debug) {
                        Toast.makeText(appContext, "cert init failed", Toast.LENGTH_LONG).show();
                    }
                    if(wrappedCallback != null) {
                        wrappedCallback.onCertInitFail();
                    }
                    logError("cert init failed");
                }
                int errCode = MdidSdkHelper.InitSdk(appContext, debug, true, false, false, wrappedCallback);
                // Any return code other than these two is logged as an error.
                if(errCode != 1008610 && errCode != 1008614) {
                    Logger.i(OaidHelper.TAG, "oaid oaidError initCode=" + errCode);
                }
                logError("initSDK code=" + errCode);
                // The refresh stores the latest certificate so that a later init can load it from
                // the store.
                requestOaidInfo(appContext, null);
            }
        }, false);
    }

    /**
     * Logging is silent unless init was called with debug true.
     */
    private void logError(String msg) {
        if(debugEnabled) {
            Log.e(OaidHelper.TAG, msg);
        }
    }

    private OaidManager() {
    }

    /**
     * Forwards every event to an optional delegate and logs the timing of the SDK result.
     */
    private static final class TimedCallback implements OaidCallback {

        private final OaidCallback delegate;
        private long startTime;

        public TimedCallback(OaidCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public long getPrivacyAgreeTime() {
            if(delegate != null) {
                return delegate.getPrivacyAgreeTime();
            }
            // -1 means no delegate; onSupport then skips the privacy-time log.
            return -1;
        }

        @Override
        public void onCertInitFail() {
            if(delegate != null) {
                delegate.onCertInitFail();
            }
            Logger.i(OaidHelper.TAG, "oaid oaidError certInitFail");
        }

        public void startTiming() {
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onSupport(IdSupplier idSupplier) {
            if(this.delegate != null) {
                this.delegate.onSupport(idSupplier);
            }
            // The elapsed time is measured from startTiming; an init that took 1200 ms logs
            // useTimeMs=1200.
            Logger.i(OaidHelper.TAG, "oaid oaidInitResult isSupport=" + idSupplier.isSupported() + " useTimeMs=" + (System.currentTimeMillis() - startTime) + " oaid=" + idSupplier.getOAID());
            // Logs the time since consent; with consent 5000 ms ago it logs privacyAgreeTime=5000.
            if(getPrivacyAgreeTime() > -1) {
                Logger.i(OaidHelper.TAG, "oaid oaidInitResult privacyAgreeTime=" + (System.currentTimeMillis() - getPrivacyAgreeTime()));
            }
        }
    }
}
