/*
 * Chooses a per-operator free-data proxy, tracks whether it is in use, and supplies the HTTP
 * clients and connections that route through it. Phone numbers and tokens arrive from WebView
 * cookies, from a URL-encoded JSON string passed to clearFlowCache, or from setPhoneNumber. Each
 * is saved through FreeFlowManager and passed to setFlowStatus, which records the operator type
 * and rebuilds the ProxyConfigProvider. setFlowState and checkFlowUrl then hand the provider the
 * SIM token, while setProxy, resetFreeFlow and checkNetworkChange publish or clear the global
 * HttpConfigHolder config, flip the process-wide usingFreeFlow flag and notify registered
 * callbacks. Clients built by resolveFlowRequest use the provider's proxy and headers through
 * shared static interceptors, and resetFreeFlow drops the cached clients so they are rebuilt. init
 * must run first, because most methods read the stored application context.
 */
package com.obratec.ting.android.host.manager.freeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.pubsubsdk.util.NetWorkChangeReceiver;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.SystemServiceManager;

import app.config3.ConfigDefaults;
import app.config3.SchemeConfig;
import app.util3.AppForegroundUtil;
import app.util3.BackgroundExecutor;
import app.util3.PrivacyPolicyChecker;
import app.util3.TingDataStore;
import app.net.callback2.RequestCallback;
import connection.RequestConnection;
import app.progress.ConfirmDialogBuilder;
import app.net.freeflow.FreeFlowManager;
import app.net.freeflow.FreeFlowProxyImpl;
import app.net.freeflow.ProxyConfigProvider;
import app.net.freeflow.RequestInfo;
import freeflow.FreeFlowHelper;
import app.storage2.MmkvUtil;
import netcheck.NetworkChecker;
import netcheck.NetworkCheckerFactory;
import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpCallback;
import app.network.HttpConfigHolder;
import app.network.HttpsUtils;
import app.network.RequestFactory;
import net.ResponseReader;
import player.PlayerManager;
import proxy.FallbackProxySelector;
import app.async.TaskScheduler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-instance state (context, provider, cached clients) alongside static state
 * (usingFreeFlow, userOrderRequested and three shared interceptors), so some behaviour spans
 * instances. Static helpers reach the registered instance through
 * FreeFlowHelper.getFreeFlowService(), which need not be the instance running the code.
 */
public class FreeFlowService implements IFreeFlowService {

    private final static String TAG = "FreeFlowService";

    /**
     * Set by injectFlowScript and consumed by loadFreeFlowPage, which clears it before re-reading
     * cookies, so one armed page load triggers one follow-up check.
     */
    private boolean cookieCheckPending;

    /**
     * Becomes true once handleCookie or clearFlowCache sees a number of at least 11 characters,
     * and nothing in this class sets it back to false, so later cookie reads keep calling
     * setFlowStatus even when they find no number.
     */
    private boolean phoneNumberFound;

    /**
     * Application context stored by init; it is null until init runs, so every method that reads
     * it depends on that call.
     */
    private Context context;

    /**
     * Copy-on-write set, so notifyProxyChanged can iterate while callbacks register or unregister.
     * Adding the same callback twice keeps a single entry.
     */
    private Set<FreeFlowCallback> listeners = new CopyOnWriteArraySet<>();

    /**
     * Operator-specific proxy logic, replaced by createProvider and refreshProvider. The
     * interceptors built in resolveFlowRequest read it at request time, so swapping it changes the
     * headers of later requests without rebuilding clients.
     */
    private @Nullable ProxyConfigProvider provider;
    /**正常请求的OKHttpClient**/
    private OkHttpClient plainClient;
    /*** 包含代理配置的OKHttpClient **/
    private OkHttpClient proxyClient;

    /**
     * Static and created once. The anonymous class captures the FreeFlowService that first built
     * it and reads that instance's provider. Reusing one object lets configureClient find it in a
     * builder's interceptor list and remove it.
     */
    private static Interceptor headerInterceptor;

    /**
     * Same lifetime and capture as headerInterceptor; it passes each response that goes through it
     * to the capturing instance's provider.
     */
    private static Interceptor responseInterceptor ;

    private ProxyUpdateTask delayedTask;


    /**
     * Process-wide. Once checkFlowUrl has handed a token to a provider, later calls with
     * isMusterUpdate false return false without contacting the provider.
     */
    public static boolean userOrderRequested = false;

    /**
     * -1 means not yet loaded: isFlowActive fills it from FreeFlowManager.getCarrierCode(), and
     * updateOrderStatus overwrites it. Values 1 and 2 count as an active order.
     */
    private int orderStatus = -1;


    /**
     * Uses reflection to read the keep-alive of the builder's connection pool from OkHttp's
     * internal delegate, and reports whether it differs from nanos. It also returns true when no
     * pool is set, or when reflection fails in release builds. Debug builds throw instead, so a
     * changed OkHttp layout shows up at once. Example: a pool built as ConnectionPool(10, 10,
     * SECONDS) holds 10,000,000,000 ns, so asking about 5 minutes (300,000,000,000 ns) returns
     * true and the caller installs a new pool.
     */
    private static boolean needsTimeoutUpdate(@NonNull OkHttpClient.Builder builder, long nanos) {
        try {
            Field connectionPoolField = OkHttpClient.Builder.class.getDeclaredField("connectionPool");
            connectionPoolField.setAccessible(true);
            ConnectionPool value = (ConnectionPool) connectionPoolField.get(builder);
            if (value == null)
                return true;
            Field delegateField = ConnectionPool.class.getDeclaredField("delegate");
            delegateField.setAccessible(true);
            Object delegate = delegateField.get(value);
            Field keepAliveDurationNs = delegate.getClass().getDeclaredField("keepAliveDurationNs");
            keepAliveDurationNs.setAccessible(true);
            long keepAliveDurationNsVal = (long) keepAliveDurationNs.get(delegate);

            return keepAliveDurationNsVal != nanos;
        } catch (Exception e) {
            //TODO 本底层框架进行了更新，需要做相应的处理。
            if (SchemeConfig.debugMode) {
                throw new RuntimeException("Config -> OKHTTP 底层框架发生改变需要做相应的处理!!!");
            } else {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Decides whether a URL belongs to the bypass list; getFlowRequestFor uses hostMatcher to send
     * such URLs to the plain client.
     */
    public interface UrlMatcher {
        boolean matches(URL url);
    }

    /**
     * Exact, case-sensitive host lookup in whitelistHosts. A subdomain of a listed host does not
     * match, and a null URL never matches.
     */
    private UrlMatcher hostMatcher = new UrlMatcher() {
        @Override
        public boolean matches(URL url) {
            if (url != null) {
                String host = url.getHost();
                return whitelistHosts.contains(host);
            }
            return false;
        }
    };
    /**
     *不需要走代理URL的统一入口
     */
    private static final Set<String> whitelistHosts = new HashSet<String>() {
        {
            add("api.weibo.com");
            add("graph.qq.com");
            add("open-api.flyme.cn");
            add("openapi.gi.igexin.com");
            add("api.118100.cn");
            add("api.v2.p10155.cn");

        }
    };

    /**
     * Stores the code under a key with the operator type appended; for example, type 2 writes
     * key_flow_remaining_status2. clearFlowRemainingStatus removes that same key.
     */
    public static void saveFlowRemainingStatus(final int code, final int simOperatorType) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putInt("key_flow_remaining_status"+simOperatorType, code);
    }



    /**
     * Shows the package-exhausted dialog only while the stored shown flag is unset. The flag is
     * written before the dialog is built, so a failed show is not retried.
     */
    public static void showFlowExhaustedHint() {
        if (TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).getBoolean("key_flow_remaining_hint_show_ed")) {
            return;
        }
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_flow_remaining_hint_show_ed", true);
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder<>(BaseApplication.getTopActivity());
        // Playback state is captured before setPendingFlag and the dialog, so the OK button
        // resumes playback only if it was playing when the hint appeared.
        final boolean isPlaying = PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).isPlaying();
        PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).setPendingFlag(60136);
        confirmDialogBuilder.setMessage("您订购的声海流量包已全部用完\n继续使用将会消耗手机流量");
        confirmDialogBuilder.setOkButton("我知道了", new ConfirmDialogBuilder.DialogButtonListener() {
            @Override
            public void onClick() {
                if (isPlaying) {
                    PlayerManager.getInstance(BaseApplication.getMyApplicationContext()).resumePlayback();
                }
                // Clears free-flow state through the registered service; resetFreeFlow does
                // nothing unless usingFreeFlow is set.
                if (FreeFlowHelper.getFreeFlowService() != null) {
                    FreeFlowHelper.getFreeFlowService().resetFreeFlow();
                }

            }
        });
        // Outside taps, the close icon and cancelling are all turned off, which leaves the OK
        // button as the way to close the dialog.
        confirmDialogBuilder.setCanceledOnTouchOutside(false);
        confirmDialogBuilder.setShowCloseIcon(false);
        confirmDialogBuilder.setCancelable(false);
        confirmDialogBuilder.show();
    }


    /**
     * A plain GET with no extra headers, sent with the default request type.
     */
    public static void get(String url, Map<String, String> params, final FlowCallback callback) {
        getWithExtraHeaders(url, params, callback, null);
    }

    /**
     * onSuccess receives the raw response body as a string; onError receives an HTTP or internal
     * code and a message.
     */
    public interface FlowCallback {
        void onSuccess(String json);

        void onError(int httpCode, String message);
    }

    public static void getWithExtraHeaders(String url, Map<String, String> params, final FlowCallback callback, Map<String, String> headers) {
        sendGet(url, params, callback, headers, AppConfig2.defaultType);

    }
    /**
     * Builds the GET with query params and optional headers, then sends it with the given type. A
     * request-building error is reported to onError at once, on the caller's thread, with
     * AppConfig2.errorCode. A body that can be read is posted to the main thread as success. If
     * reading the body fails, an error carrying the HTTP status is posted instead. Transport
     * failures call onError directly on the thread that delivers onFailure, not on the main
     * looper.
     */
    public static void sendGet(String url, Map<String, String> params, final FlowCallback callback, Map<String, String> headers, int type) {
        Request request;

        try {
            Request.Builder get = RequestFactory.getWithParams(url, params);
            // addHeader appends, so a header that RequestFactory already set ends up with two
            // values.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    get.addHeader(e.getKey(), e.getValue());
                }
            }
            request = get.build();

        } catch (ApiException e) {
            callback.onError(AppConfig2.errorCode, "syncGetAndAddHeader error");
            return;
        }
        AppConfig2.getRequestSender().sendRequest(request, new HttpCallback() {
            @Override
            public void onResponse(Response response) {
                final ResponseReader wrapper = new ResponseReader(response);
                try {
                    final String result = wrapper.getBody();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(wrapper.statusCode(), e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onError(code, message);
            }
        }, type);
    }

    /**
     * Reports a change when either value from getStoredOperatorInfo is empty, or when both differ
     * (ignoring case) from the current key type and SIM serial. If only one of the two differs, it
     * reports no change.
     */
    private boolean hasOperatorChanged() {
        String[] stringStringPair = getStoredOperatorInfo();

        String cmccStatus = FreeFlowManager.getInstance(context).getKeyType();
        String Token = FreeFlowManager.getInstance(context).getSimSerial();

        boolean flag = TextUtils.isEmpty(stringStringPair[0]) || TextUtils.isEmpty(stringStringPair[1]);

        return flag || (!stringStringPair[0].equalsIgnoreCase(cmccStatus)
                && !stringStringPair[1].equalsIgnoreCase(Token));
    }


    /**
     * For the two known cookie pages, asks the page through JavaScript to return a named cookie:
     * phonenum or telecom_phonenum. The hybrid host is the production one when
     * ConfigDefaults.configVersion is 1 and the test one otherwise. loadUrl is posted so it runs
     * on the WebView's thread. Other URLs and null arguments do nothing.
     */
    public static void fetchCookieFromPage(final WebView webView, String url) {
        if (url == null || webView == null)
            return;
        if (url.startsWith("http://pv.p10155.cn")) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:nativeCall.getCookie('phonenum')");
                }
            });
        } else if (url.startsWith(ConfigDefaults.configVersion == 1 ?"http://hybrid.audioapp.example/api/telecom/index"
                             : "http://hybrid.test.audioapp.example/api/telecom/index")) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:nativeCall.getCookie('telecom_phonenum')");
                }
            });

        }
    }

    /**
     * Maps an operator type to a provider: 0 gives CmccFreeFlowOperator, 1 gives
     * FreeFlowProxyImpl, 2 gives TelecomFreeFlowOperator. Any other value leaves provider as it
     * was, which is why refreshProvider sets it to null first.
     */
    private void createProvider(int type){
        if (type ==1){
            provider = new FreeFlowProxyImpl(context, this);
        }else if(type ==2){
            provider =new TelecomFreeFlowOperator(context, this);
        }else if (type == 0){
            provider =new CmccFreeFlowOperator(context, this);
        }
    }

    /**
     * Splits a cookie string on ';' and then on '=', and keeps only the requested keys whose pair
     * has exactly two parts, trimming both sides. Example: 'a=1; token=x; partyId=p=q' with keys
     * token and partyId gives {token=x}, because the partyId pair has three parts and is dropped.
     * A later duplicate overwrites an earlier one. Empty input gives an empty map, never null.
     */
    private static Map<String, String> parseCookie(String cookie, String... keys) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(cookie)) {
            return result;
        }


        for (String unitCookie : cookie.split(";")) {
            if (TextUtils.isEmpty(unitCookie))
                continue;

            String[] cookieParts = unitCookie.split("=");

            if (cookieParts != null && cookieParts.length == 2) {
                for (String key : keys)
                    if (key.equals(cookieParts[0].trim())) {
                        result.put(cookieParts[0].trim(), cookieParts[1].trim());
                        break;
                    }
            }
        }

        return result;
    }

    /**
     * Builds a plain client from the shared default client: configureClient strips proxy settings
     * and this class's interceptors, then HttpsUtils builds the client.
     */
    private OkHttpClient buildLegacyClient() {
        OkHttpClient.Builder builder = AppConfig2.getRequestSender().getDefaultClient().newBuilder();

        configureClient(builder);

        return HttpsUtils.buildClient(context, builder);
    }

    /**
     * Built from the first config and builder passed in, then cached. Later calls return the
     * cached client whatever config they carry, until resetFreeFlow sets proxyClient back to null.
     */
    private OkHttpClient getProxyClient(Config config, OkHttpClient.Builder builder) {
        if (proxyClient != null) {
            return proxyClient;
        }

        resolveFlowRequest(BaseApplication.getMyApplicationContext(), config, builder, true);
        proxyClient = HttpsUtils.buildClient(BaseApplication.getMyApplicationContext(), builder);
        return proxyClient;
    }


    /**
     * Saves the number and, when it can be read, the current IMSI through FreeFlowManager. It then
     * calls checkFlowUrl on the registered service with the number as the token and isMusterUpdate
     * true, so the check runs even if an earlier request set userOrderRequested. Errors while
     * reading the IMSI are printed and the method carries on.
     */
    public static void saveMobileNumber(final Context context, final String phoneNumber) {
        FreeFlowManager.getInstance(context).getSimSerial();
        FreeFlowManager.getInstance(context).onEmptyCarrier(phoneNumber);
        try {
            TelephonyManager telephonyManager = SystemServiceManager.getTelephonyManager(BaseApplication.getMyApplicationContext());
            if (telephonyManager != null) {
                String imsi = FreeFlowManager.getImsiFromTelephony(telephonyManager);
                if (!TextUtils.isEmpty(imsi)) {
                    FreeFlowManager.getInstance(context).onEmptyValue(imsi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        IFreeFlowService flowService = FreeFlowHelper.getFreeFlowService();
        if (flowService != null) {
            flowService.checkFlowUrl(phoneNumber, true);
        }
    }


    /**
     * Returns local time as a 14-digit yyyyMMddHHmmss string. A new formatter on each call keeps
     * SimpleDateFormat, which is not thread-safe, from being shared.
     */
    public static String getCurrentTimestamp(){
        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        return df.format(now);
    }

    /**
     * Builds the provider from the stored SIM operator type. It then replaces it with one for the
     * live network operator when none was built, or when the two types differ and the live type is
     * not 3. Examples: stored 1 and live 2 gives TelecomFreeFlowOperator; stored 1 and live 3
     * keeps FreeFlowProxyImpl; stored 7 and live 0 gives CmccFreeFlowOperator. Returns whether a
     * provider exists afterwards.
     */
    private boolean refreshProvider() {
        int simOperatorType = FreeFlowManager.getInstance(context).getSimOperatorType();
        provider = null;
        createProvider(simOperatorType);


        boolean needReCreate = provider == null || (simOperatorType != NetworkType.getOperator(context) && NetworkType.getOperator(context) != 3);

        if (needReCreate) {
            createProvider(NetworkType.getOperator(context));
        }


        return provider != null;
    }

    public static void logToFile(String tag, String function){
        Logger.logToFile(TAG,function);
    }

    /**
     * Reads the WebView cookie for url. When it holds a phonenum, telecom_phonenum or CTUserID,
     * the method stores token and partyId, works out the number and operator type, and saves the
     * number. An empty cookie, or an empty number on an operator other than 0, falls back to
     * asking the page through fetchCookieFromPage. Status calls go to the service registered in
     * FreeFlowHelper.
     */
    private void handleCookie(WebView view, String url) {

        String cookie = CookieManager.getInstance().getCookie(url);
        Logger.log("cookie is empty = " + TextUtils.isEmpty(cookie));
        if (TextUtils.isEmpty(cookie)) {
            FreeFlowService.fetchCookieFromPage(view, url);
            return;
        }
        // Only these five keys are extracted; all other cookies on the page are ignored.
        Map<String, String> keyValMap = parseCookie(cookie, "telecom_phonenum", "phonenum", "token", "partyId", "CTUserID");
        if (keyValMap != null) {
            if (keyValMap.containsKey("phonenum") || keyValMap.containsKey("telecom_phonenum") || keyValMap.containsKey("CTUserID")) {
                String token = keyValMap.get("token");
                FreeFlowManager.getInstance(context).checkSimEmpty(token);

                String partyId = keyValMap.get("partyId");
                FreeFlowManager.getInstance(context).checkValueEmpty(partyId);
                IFreeFlowService flowService = FreeFlowHelper.getFreeFlowService();
                if (flowService != null) {
                    // Type choice: a phonenum value gives 1; otherwise telecom_phonenum gives 2;
                    // otherwise a CTUserID that decrypts to a non-empty number gives 2; if none of
                    // these applies, or decryption throws, the type is -1.
                    int freeFlowType;
                    String phoneNumber = keyValMap.get("phonenum");
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        freeFlowType = 1;
                    } else {
                        phoneNumber = keyValMap.get("telecom_phonenum");
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            freeFlowType = 2;
                        } else {
                            try {
                                phoneNumber = TelecomFreeFlowOperator.decryptMdn(keyValMap.get("CTUserID"));
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    freeFlowType = 2;
                                }else {
                                    freeFlowType = -1;
                                }
                            } catch (Throwable e) {
                                freeFlowType = -1;
                                e.printStackTrace();
                            }
                        }

                    }

                    if (SchemeConfig.debugMode) {
                        Logger.log(TAG + " : pareseCookie = " + phoneNumber + "   " + keyValMap);
                    }
                    // A number shorter than 11 characters is still saved below, but it does not
                    // set phoneNumberFound.
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                        phoneNumberFound = true;
                    }

                    // phoneNumberFound can carry over from an earlier call, so setFlowStatus can
                    // run here with type -1 when this cookie gave no number.
                    if (phoneNumberFound){
                        flowService.setFlowStatus(freeFlowType);
                    }


                    // On operator 0 an empty number is still saved and the state re-evaluated; on
                    // other operators the page is asked again.
                    if (TextUtils.isEmpty(phoneNumber)&& NetworkType.getOperator(context)!= 0) {
                        FreeFlowService.fetchCookieFromPage(view, url);
                    } else {
                        saveMobileNumber(context, phoneNumber);
                        // netChange is 0, so setFlowState does not take its early return for a
                        // network change while free flow is in use.
                        if (NetworkType.isConnectMOBILE(context)) {
                            flowService.setFlowState(false, 0);
                        }
                    }
                }
            }
        } else {
            FreeFlowService.fetchCookieFromPage(view, url);
        }
    }

    /**
     * Static accessor used by the inner checker callback in checkNetworkChange to reach this
     * instance's context.
     */
    static Context getContext(FreeFlowService flowService) {
        return flowService.context;
    }

    static ProxyConfigProvider getProvider(FreeFlowService flowService) {
        return flowService.provider;
    }

    /**
     * Tells each registered callback whether the proxy is being removed, together with the config
     * that applies. It runs on the caller's thread.
     */
    private void notifyProxyChanged(boolean remove, Config config) {
        for (FreeFlowCallback listener : listeners) {
            listener.onFlowResult(remove, config);
        }
    }

    static void onOperatorChanged(FreeFlowService freeFlowService, int type) {
        freeFlowService.refreshOperator(type);
    }

    private void refreshOperator(int operatorType) {
        NetworkType.getOperator(BaseApplication.getMyApplicationContext());
    }

    /**
     * Calls onOperatorChanged with operatorType. loadFreeFlowPage runs it inline on the caller's
     * thread and leaves operatorType at its default of 0.
     */
    private class ProxyUpdateTask implements Runnable {
        int operatorType;

        @Override
        public void run() {
            FreeFlowService.onOperatorChanged(FreeFlowService.this, operatorType);
        }
    }

    public static void clearFlowRemainingStatus(int simOperatorType) {
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).remove("key_flow_remaining_status"+simOperatorType);
    }

    @Override
    public String getCarrierName() {
        return  FreeFlowManager.getInstance(context).getSimSerial();
    }

    /**
     * Acts only when usingFreeFlow is set. Listeners get a config with enabled false,
     * HttpConfigHolder gets a fresh default Config, and the flag is cleared. Both cached clients
     * are dropped so getFlowRequest and getFlowRequestFor rebuild them, and the shared
     * authenticator is reset.
     */
    @Override
    public void resetFreeFlow() {
        logToFile(TAG," removeProxy 开始删除代理");
        if (!usingFreeFlow) {
            return;
        }
        Config config=new Config();
        config.enabled=false;
        HttpConfigHolder.config =new Config() ;
        notifyProxyChanged(true, config);
        setFlowEnabled( false);
        logToFile(TAG,"删除代理完成");
        plainClient = null;
        proxyClient = null;
        FreeFlowHelper.resetAuthenticator();
    }

    /**
     * Callers in this class pass 1 for a phonenum and 2 for a telecom number. It first stops
     * playback when the app is in the foreground and playback is not suppressed, then records the
     * type and rebuilds the provider from it.
     */
    @Override
    public void setFlowStatus(int simOperatorType) {
        if (AppForegroundUtil.isAppInForeground(context)) {
            if (!AppForegroundUtil.isPlaybackSuppressed(context)) {
                XmPlayerService.stopPlayback();
            }
        }

        FreeFlowManager.getInstance(context).onStateChanged(simOperatorType);
        provider=null;
        refreshProvider();
    }




    /**
     * Caches the status for isFlowActive and records it with FreeFlowManager. Statuses 1 and 2,
     * the active ones, also mark the device as having used free flow.
     */
    public void updateOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        FreeFlowManager.getInstance(context).recordDailyFlow(orderStatus);
        FreeFlowManager.getInstance(context).logCalendarFields();
        if (orderStatus == 1 || orderStatus == 2) {
            saveFreeFlowHistory();
        }
        logToFile(TAG,"updateOrderStatus == "+orderStatus);
    }

    /**
     * Synchronized so that two setProxy calls cannot interleave. Steps run in order: a provider
     * must exist, isProxyEnabled must allow the proxy (otherwise state is reset), and an active
     * proxy is left as it is. Only then is the provider's config published to HttpConfigHolder,
     * listeners told, the flag set and the authenticator handed to FreeFlowHelper.
     */
    public synchronized void setProxy() {
        logToFile(TAG," setProxy 设置代理开始");
        if (provider==null){
            if (!refreshProvider()){
                return;
            }
        }
        if (!isProxyEnabled()) {
            resetFreeFlow();
            return;
        }

        if (usingFreeFlow) {
            return;
        }
        logToFile(TAG," setProxy 设置代理开始1");
        Config config = provider.getConfig();
        HttpConfigHolder.config =config;
        notifyProxyChanged(false, config);
        setFlowEnabled(true);
        FreeFlowHelper.setupAuthenticator(config);
        logToFile(TAG," 设置了代理结束"+config);
    }

    @Override
    public boolean isFreeFlowEnabled() {
        int sType = NetworkType.getOperator(context);
        return FreeFlowManager.getInstance(context).isFreeFlowAllowed(sType, FreeFlowManager.getInstance(context).getOperatorName());
    }

    @Override
    public void registerFlowCallback(FreeFlowCallback callback) {
        if (callback != null) {
            listeners.add(callback);
        }
    }



    /**
     * Re-evaluates free flow for the current network. A network-change call (netChange > 0) is
     * ignored while free flow is already in use. If a SIM serial is stored and the stored key type
     * no longer equals the SIM's IMSI, stored info is cleared first. On mobile data the provider
     * is rebuilt and the token checked; otherwise free flow is reset.
     */
    @Override
    public void setFlowState(boolean isUserBeforeData, int netChange) {
        logToFile(TAG,"requestFreeFlowInfoAndSetProxy mIsUsingFreeFlow = " + usingFreeFlow + "   netChange="+netChange +"   isUserBeforeData="+isUserBeforeData);
        if (usingFreeFlow && netChange > 0) {
            return;
        }

        String phoneName = FreeFlowManager.getInstance(context).getSimSerial();
        String cmccStatus = FreeFlowManager.getInstance(context).getKeyType();
        if (!TextUtils.isEmpty(phoneName)) {
            try {
                TelephonyManager telephonyManager = SystemServiceManager.getTelephonyManager(context);
                if (telephonyManager != null) {
                    String imsi = FreeFlowManager.getImsiFromTelephony(telephonyManager);
                    if (cmccStatus != null && !cmccStatus.equals(imsi)) {
                        clearStoredInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Starts the asynchronous network check. Its result arrives later on the main thread and
        // can enable free flow separately from the steps below.
        checkNetworkChange();

        logToFile(TAG,"requestFreeFlowInfoAndSetProxy isConnectMobile="+NetworkType.isConnectMOBILE(context));

        if (NetworkType.isConnectMOBILE(context)) {
            refreshProvider();
            String Token = FreeFlowManager.getInstance(context).getSimSerial();
            if (!TextUtils.isEmpty(Token)) {
                // With isUserBeforeData, the check runs only for carrier code 1 or 2; code 0 and
                // other codes are only logged. The force flag is true when the stored SIM operator
                // type differs from the live operator, so an operator switch is re-checked even
                // after userOrderRequested is set.
                if (isUserBeforeData) {
                    int resultStatus = FreeFlowManager.getInstance(context).getCarrierCode();
                    if (resultStatus == 1 || resultStatus == 2) {
                        // A check that could not be handed to a provider resets the provider.
                        if (!checkFlowUrl(Token, FreeFlowManager.getInstance(context).getSimOperatorType() != NetworkType.getOperator(context))){
                            if (provider!=null){
                                provider.reset();
                            }
                        }
                        logToFile(TAG," orderStatus 1");
                    } else if (resultStatus == 0) {
                        logToFile(TAG," orderStatus 2");
                    }
                } else {
                    checkFlowUrl(Token, FreeFlowManager.getInstance(context).getSimOperatorType() != NetworkType.getOperator(context));
                }
            } else {
                // Without a stored serial, only a CmccFreeFlowOperator provider is asked, and it
                // receives the empty token.
                if (provider instanceof CmccFreeFlowOperator) {
                    if (!checkFlowUrl(Token, FreeFlowManager.getInstance(context).getSimOperatorType() != NetworkType.getOperator(context))){
                        provider.reset();
                    }
                }
            }
        } else {
            resetFreeFlow();
        }

    }

    @Override
    public void loadFreeFlowPage(WebView webView, String url) {
        if (cookieCheckPending) {
            cookieCheckPending = false;
            handleCookie(webView, url);
            if (!phoneNumberFound) {
                delayedTask = new ProxyUpdateTask();
                delayedTask.run();
            }
        }
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        try {
            String mdn= TelecomFreeFlowOperator.decryptMdn(phoneNumber);
            if (!TextUtils.isEmpty(mdn) && mdn.length() >= 11) {
                setFlowStatus(2);
                saveMobileNumber(context, mdn);
                if (NetworkType.isConnectMOBILE(context)) {
                    setFlowState(false, 0);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The MMKV flag (default true) makes each call rebuild the legacy client from the shared
     * default, overwriting the cached one. With the flag off, the cached client is reused, or a
     * new one is built with a pool of 1 idle connection kept for 1 minute.
     */
    @Override
    public OkHttpClient getFlowRequest() {
        boolean isUseForwordProxy = MmkvUtil.getDefaultStore().getBoolean("item_okhttp_not_proxy_use_old", true);
        if (isUseForwordProxy) {
            Logger.log(TAG + " : getOkHttpClientNotProxy 使用老的OKHttp");
            plainClient = this.buildLegacyClient();
        }
        if (plainClient != null) {
            return plainClient;
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES));
        plainClient = HttpsUtils.buildClient(context, client);
        return plainClient;
    }

    /**
     * Creates a RequestConnection for urlString, after any rewrite by FreeFlowHelper. A null or
     * malformed URL returns null. Provider headers are added and redirects turned off only when a
     * real proxy was built, the proxy mode is 1 or 2, and FreeFlowManager's error code for the
     * live operator is not 1. Config timeouts and the method are then applied, and the callback
     * sees the connection before it is returned.
     */
    @Override
    public HttpURLConnection openFlowConnection(@Nullable Config proxyConfig, String urlString, String method, FreeFlowConnectionCallback callback) throws IOException {
        if (urlString == null) {
            return null;
        }


        String freeFlowUrl = FreeFlowHelper.getFreeFlowUrl(context, urlString);
        if (freeFlowUrl != null) {
            urlString = freeFlowUrl;
        }

        URL removeSSLUrl;
        try {
            removeSSLUrl = new URL(urlString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // createProxy is told whether the scheme is https. If it throws, proxy stays null and the
        // connection is made without provider headers.
        Proxy proxy = null;
        try {
            proxy = FreeFlowHelper.createProxy(proxyConfig, "https".equalsIgnoreCase(removeSSLUrl.toURI().getScheme()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isProxyMode = (proxyConfig != null) && (
                proxyConfig.proxyMode == 1 ||
                        proxyConfig.proxyMode == 2);
        RequestConnection requestConnection;
        if (proxy != null
                && proxy != Proxy.NO_PROXY  && isProxyMode
                && FreeFlowManager.getInstance(context).getErrorCode(NetworkType.getOperator(context),
                FreeFlowManager.getInstance(context).getOperatorName())
                != 1) {
            requestConnection = new RequestConnection(removeSSLUrl, AppConfig2.getRequestSender().getProxy(removeSSLUrl));
            ProxyConfigProvider freeFlowLogic = provider;
            if (freeFlowLogic != null) {
                RequestInfo requestInfo = null;
                // Mode 1 gives the provider the connection's current request properties as
                // headers; mode 2 gives only the URL and method.
                if (proxyConfig.proxyMode == 1) {
                    requestInfo = new RequestInfo();
                    requestInfo.method = method;
                    requestInfo.url = urlString;
                    requestInfo.headers = requestConnection.getRequestProperties();
                } else if (proxyConfig.proxyMode == 2) {
                    requestInfo = new RequestInfo();
                    requestInfo.url = urlString;
                    requestInfo.method = method;
                }
                Map<String, String> headersMap = freeFlowLogic.buildHeaders(requestInfo);
                for (Map.Entry<String, String> header : headersMap.entrySet()) {
                    requestConnection.setRequestProperty(header.getKey(), header.getValue());
                }
                requestConnection.setInstanceFollowRedirects(false);
            }
        } else {
            requestConnection = new RequestConnection(removeSSLUrl, AppConfig2.getRequestSender().getProxy(removeSSLUrl));
        }

        // Without a config, the connection keeps RequestConnection's default timeouts.
        if (proxyConfig != null) {
            requestConnection.setConnectTimeout(proxyConfig.connectTimeout);
            requestConnection.setReadTimeout(proxyConfig.readTimeout);
        }
        try {
            requestConnection.setRequestMethod(method);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onFlowConnection(requestConnection);
        }
        return requestConnection;
    }

    /**
     * True when the cached order status is 1 or 2, or when FreeFlowManager's error code for the
     * live operator is 1 and, on operator 0, the SIM state is above 0. Example: status 0, operator
     * 0, error code 1 and SIM state 0 gives false; the same values on operator 2 give true.
     */
    @Override
    public boolean isFlowActive() {
        if (orderStatus == -1) {
            orderStatus = FreeFlowManager.getInstance(context).getCarrierCode();
        }
        boolean active = orderStatus == 1 || orderStatus == 2;
        int situation = NetworkType.getOperator(context);
        boolean isUsableNow = FreeFlowManager.getInstance(context).getErrorCode(situation,
                FreeFlowManager.getInstance(context).getOperatorName())
                == 1;
        isUsableNow &= (situation != 0 ||  FreeFlowManager.getInstance(context).getSimState() > 0);
        return isUsableNow || active;
    }

    /**
     * Returns the provider's current config when isProxyEnabled allows it and a provider exists;
     * otherwise null.
     */
    @Override
    public Config getFlowConfig() {
        if (!isProxyEnabled()) {
            return null;
        }
        ProxyConfigProvider freeFlowLogic = provider;
        if (freeFlowLogic != null) {
            return freeFlowLogic.getConfig();
        }
        return null;
    }

    /**
     * For the two welfare or activity pages (test or production host, chosen by configVersion),
     * cookies are not read now. The check is armed only when the URL also contains box.10155.com,
     * and loadFreeFlowPage then runs it. Any other URL, null included, arms the check and reads
     * cookies at once.
     */
    @Override
    public void injectFlowScript(WebView webView, String url) {
        if (url != null) {
            if (url.startsWith(ConfigDefaults.configVersion != 1 ? "https://m.test.audioapp.example/cooperation/activity/welfare.html"
                    : "https://m.audioapp.example/cooperation/activity/welfare.html")
                    || url.startsWith(ConfigDefaults.configVersion != 1 ? "https://pages.audioapp.example/mkt/act/3a9aeeda5e64713f"
                            : "https://pages.audioapp.example/mkt/act/3a9aeeda5e64713f")
            ) {

                if (url.contains("box.10155.com")) {
                    cookieCheckPending = true;
                }
            } else {
                cookieCheckPending = true;
                handleCookie(webView, url);
            }
        } else {
            cookieCheckPending = true;
            handleCookie(webView, url);
        }
    }

    /**
     * Returns a new list of the clients cached right now, plain first and then proxy. It can be
     * empty but is not null.
     */
    @Nullable
    @Override
    public List<OkHttpClient> getFlowPackages() {
        ArrayList<OkHttpClient> clients = new ArrayList<>();
        if (plainClient != null) {
            clients.add(plainClient);
        }
        if (proxyClient != null) {
            clients.add(proxyClient);
        }

        return clients;
    }

    @Override
    public boolean isFreeFlowUser() {
        return usingFreeFlow;
    }


    /**
     * Keeps the application context, so an Activity passed in is not held. Must run before any
     * method that reads context.
     */
    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getFlowMessage(Context context, String simOperator) {
        return FreeFlowManager.rewriteUrlHost(context, simOperator);
    }


    public String[] getStoredOperatorInfo() {
        String[] info = new String[]{"", ""};
        return info;
    }


    /**
     * Picks a client for the URL. An empty or non-https URL gets the shared default client. A
     * whitelisted host gets the plain client from getFlowRequest. An https URL gets the cached
     * proxy client when HttpConfigHolder holds a config, and the plain client otherwise. A
     * malformed URL skips the whitelist check and goes on to the scheme test, which is
     * case-sensitive.
     */
    @Nullable
    @Override
    public OkHttpClient getFlowRequestFor(String url) {
        if (TextUtils.isEmpty(url)) {
            return AppConfig2.getRequestSender().getDefaultClient();
        }
        try {
            if (hostMatcher.matches(new URL(url))) {
                return getFlowRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url.startsWith("https")) {
            Config config = HttpConfigHolder.config;
            if (config != null) {
                OkHttpClient.Builder client = AppConfig2.getRequestSender().getDefaultClient().newBuilder();
                return getProxyClient(config, client);
            } else {
                return getFlowRequest();
            }
        }
        return AppConfig2.getRequestSender().getDefaultClient();
    }

    /**
     * Takes a URL-encoded JSON string such as %7B%22phonenum%22%3A%22...%22%7D, which decodes to
     * {"phonenum":"..."}; if decoding fails, the raw string is kept. A telecom_phonenum value is
     * used in preference to phonenum. For a value of at least 11 characters, the method sets the
     * type, saves the number and re-evaluates on mobile data. Parse errors end the call silently.
     */
    @Override
    public void clearFlowCache(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            data=URLDecoder.decode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        String phoneNumber = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // When both keys are present only telecom_phonenum is read, and an empty telecom value
            // does not fall back to phonenum.
            if (jsonObject.has("telecom_phonenum")) {
                try {
                    phoneNumber = new JSONObject(data).optString("telecom_phonenum", "");
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                        IFreeFlowService flowService = FreeFlowHelper.getFreeFlowService();
                        if (flowService != null) {
                            flowService.setFlowStatus(2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (jsonObject.has("phonenum")) {
                try {
                    phoneNumber = new JSONObject(data).optString("phonenum", "");
                    if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                        IFreeFlowService flowService = FreeFlowHelper.getFreeFlowService();
                        if (flowService != null) {
                            flowService.setFlowStatus(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 11) {
                phoneNumberFound = true;
                saveMobileNumber(context, phoneNumber);
                Logger.log("获取到的手机号是  " +phoneNumber);
                if (NetworkType.isConnectMOBILE(context) && FreeFlowHelper.getFreeFlowService() !=null ) {
                    FreeFlowHelper.getFreeFlowService().setFlowState(false, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void showActivationDialog() {
        final Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            clearStoredInfo();
            new ConfirmDialogBuilder<>(topActivity).setMessage("你已开通免流量服务，是否立即激活")
                    .setCancelable(false).setOkButton("立即激活", new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("iting://open?msg_type=35");
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try{
                        context.startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {

                }
            }).showConfirm();
        }
    }

    /**
     * Offers a retry after a failed request. OK passes imsi again to whichever provider is current
     * when the button is pressed.
     */
    protected void showRetryDialog(final String imsi) {
        final Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            new ConfirmDialogBuilder<>(topActivity).setMessage("免流量服务请求失败，是否重试？")
                    .setCancelable(false).setOkButton("重试", new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {
                    if (provider != null) {
                        provider.setImsi(imsi);
                    }

                }
            }).setCancelListener(new ConfirmDialogBuilder.DialogButtonListener() {
                @Override
                public void onClick() {

                }
            }).showConfirm();
        }
    }

    /**
     * Sets the process-wide flag. Enabling also records free-flow history and registers the
     * network-change receiver. Playback is stopped when the app is in the foreground and playback
     * is not suppressed, whichever way the flag moves.
     */
    @Override
    public void setFlowEnabled(boolean flowEnabled) {
        usingFreeFlow = flowEnabled;
        if (flowEnabled) {
            saveFreeFlowHistory();
        }
        if (AppForegroundUtil.isAppInForeground(context)) {
            if (!AppForegroundUtil.isPlaybackSuppressed(context)) {
                XmPlayerService.stopPlayback();
            }
        }
        if (flowEnabled) {
            NetWorkChangeReceiver.register(context);
        }
    }


    /**
     * Hands imsi to the provider, building one if needed, and sets userOrderRequested. It proceeds
     * when isMusterUpdate is true or when no request has been made yet in this process. Example: a
     * first call with false returns true, a second with false returns false, and a call with true
     * returns true again. It also returns false when no provider can be built.
     */
    @Override
    public boolean checkFlowUrl(String imsi, boolean isMusterUpdate) {
        Logger.log(TAG + " : requestUserOrderStatus isMusterUpdate = " + isMusterUpdate);
        if (!(isMusterUpdate || !userOrderRequested)) {
            return false;
        }

        if (provider==null){
            refreshProvider();
        }

        ProxyConfigProvider freeFlowLogic = provider;
        if (freeFlowLogic ==null){
            return false;
        }

        freeFlowLogic.setImsi(imsi);
        userOrderRequested = true;
        return true;
    }

    public boolean isProxyEnabled(){
        return false;
    }

    /**
     * Returns the second stored operator value when hasOperatorChanged reports a change, and the
     * current SIM serial otherwise.
     */
    @Override
    public String getFlowToken() {
        if (hasOperatorChanged()) {
            String[] stored = getStoredOperatorInfo();
            return stored[1];
        }
        String imsi = FreeFlowManager.getInstance(context).getSimSerial();
        return imsi;
    }

    @Override
    public String getFlowInfo() {
        return FreeFlowManager.getInstance(context).getOperatorName();
    }

    /**
     * Runs only on mobile data and after privacy consent. A background task creates a
     * NetworkChecker. A true result, handled on the main thread, clears current free-flow state
     * and then marks free flow in use; errors and other results change nothing.
     */
    public void checkNetworkChange() {
        if (NetworkType.isConnectMOBILE(context)) {
            if (PrivacyPolicyChecker.isPrivacyPolicyAgreed(context)) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            NetworkChecker checker = new NetworkCheckerFactory().create(getContext(FreeFlowService.this));
                            if (checker != null) {
                                Logger.log("FreeFlowService.onNetworkChangeOrInit   " + System.currentTimeMillis());
                                checker.check(getContext(FreeFlowService.this), new RequestCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(@Nullable final Boolean result) {
                                                TaskScheduler.runOnMain(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Reset comes before enabling because resetFreeFlow
                                                        // acts only while usingFreeFlow is set, and it
                                                        // clears the flag. In the reverse order the flag
                                                        // would end up cleared.
                                                        if (result!=null&&result) {

                                                            resetFreeFlow();
                                                            setFlowEnabled(true);
                                                        }
                                                        Logger.log("FreeFlowService.onNetworkChangeOrInit  result    " + result + "    " + System.currentTimeMillis());

                                                    }

                                                });
                                    }

                                    @Override
                                    public void onError(int code, String message) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }
    }

    @Override
    public void removeFlowCallback(FreeFlowCallback callback) {
        if (callback != null) {
            listeners.remove(callback);
        }
    }


    @Override
    public int getFlowType() {
        return FreeFlowManager.getInstance(context).getSimOperatorType();
    }

    /**
     * Makes six FreeFlowManager calls in a fixed order. setFlowState calls it when the stored key
     * type no longer matches the SIM's IMSI, and showActivationDialog calls it before prompting.
     */
    public void clearStoredInfo() {
        FreeFlowManager.getInstance(context).onEmptyHost();
        FreeFlowManager.getInstance(context).onCarrierUnknown();
        FreeFlowManager.getInstance(context).onResume();
        FreeFlowManager.getInstance(context).onStop();
        FreeFlowManager.getInstance(context).onReady();
        FreeFlowManager.getInstance(context).onStart();
    }



    /**
     * Restores a builder to plain, non-proxy behaviour. It clears the set proxy, removes this
     * class's shared interceptors, resets both authenticators to NONE and puts back the system
     * proxy selector.
     */
    private static void configureClient(final OkHttpClient.Builder builder) {
        // Clearing the proxy leaves the choice to the proxy selector set below. A proxy-tuned
        // pool (10 idle connections, 10 s keep-alive) is replaced by the keep-alive check below.
        builder.proxy(null);

        // Removal finds these entries because resolveFlowRequest adds these same static objects.
        if (FreeFlowService.headerInterceptor != null) {
            builder.interceptors().remove(FreeFlowService.headerInterceptor);
        }
        if(FreeFlowService.responseInterceptor != null){
            builder.interceptors().remove(FreeFlowService.responseInterceptor);
        }
        // Five minutes is OkHttp's default keep-alive, so a pool already at that value is kept.
        if (needsTimeoutUpdate(builder, TimeUnit.MINUTES.toNanos(5))) {
            builder.connectionPool(new ConnectionPool());
        }

        // Removes the provider-header authenticator that resolveFlowRequest installs for both
        // server and proxy challenges.
        builder.authenticator(Authenticator.NONE);
        builder.proxyAuthenticator(Authenticator.NONE);
        // Java allows the default selector to be unset, so a fallback selector is used when it is
        // null.
        ProxySelector proxySelector = ProxySelector.getDefault();
        if (proxySelector == null) {
            proxySelector = new FallbackProxySelector();
        }
        builder.proxySelector(proxySelector);
    }

    /**
     * Sets a builder up for the free-flow proxy when proxyConfig is enabled with a host and a port
     * above 0; otherwise it strips proxy settings through configureClient. Config timeouts, in
     * milliseconds, apply in both cases. The proxy path installs a selector that picks the HTTPS
     * or HTTP proxy by request scheme, a pool of 10 connections kept for 10 seconds, and, when a
     * provider exists, the shared authenticator plus the header and response interceptors. Returns
     * the same builder.
     */
    @Override
    public OkHttpClient.Builder resolveFlowRequest(@NonNull final Context context, @Nullable final Config proxyConfig, @NonNull OkHttpClient.Builder builder,boolean isMusterUpdate) {
        builder.retryOnConnectionFailure(true);
        if (proxyConfig != null) {
            builder.connectTimeout(proxyConfig.connectTimeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(proxyConfig.connectTimeout, TimeUnit.MILLISECONDS);
            builder.writeTimeout(proxyConfig.ioTimeout, TimeUnit.MILLISECONDS);

        }
        if (proxyConfig != null && proxyConfig.enabled && !TextUtils.isEmpty(proxyConfig.proxyHost) && proxyConfig.proxyPort > 0) {
            builder.proxySelector(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // An empty list makes OkHttp connect directly, without a proxy.
                    if (uri == null || uri.getScheme() == null) {
                        return Collections.<Proxy>emptyList();
                    }
                    Proxy proxy;
                    if (uri.getScheme().equalsIgnoreCase("https")) {
                        proxy = FreeFlowHelper.createProxy(proxyConfig, true);
                    } else {
                        proxy = FreeFlowHelper.createProxy(proxyConfig, false);
                    }

                    if (proxy == null) {
                        return Collections.emptyList();
                    }

                    List<Proxy> proxyList = Collections.singletonList(proxy);
                    if (SchemeConfig.debugMode) {
                        Logger.log("proxyList : select  " + proxyList);
                    }
                    return proxyList;
                }

                @Override
                public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {

                }
            });

            logToFile(TAG,"FreeUtil = 代理的端口是 === "+FreeFlowHelper.createProxy(proxyConfig, isMusterUpdate));

            if (needsTimeoutUpdate(builder, TimeUnit.SECONDS.toNanos(10))) {
                builder.connectionPool(new ConnectionPool(10, 10, TimeUnit.SECONDS));
            }


            // Headers come from the provider, so one is built if missing. If none can be built, no
            // authenticator or interceptors are added.
            if (provider == null) {
                refreshProvider();
            }

            if (provider != null) {
                if (proxyHeaderInterceptor == null) {
                    // Answers 401 and 407 challenges by resending the same request with the
                    // provider's headers, skipping empty names or values. header() replaces any
                    // existing value with the same name.
                    proxyHeaderInterceptor = new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            Request originalRequest = response.request();
                            Request.Builder requestBuilder = originalRequest.newBuilder();
                            if (provider != null) {
                                RequestInfo requestInfo = new RequestInfo(originalRequest);
                                Map<String, String> headersMap = provider.buildHeaders(requestInfo);
                                if (headersMap != null) {
                                    for (Map.Entry<String, String> header : headersMap.entrySet()) {
                                        if (TextUtils.isEmpty(header.getKey()) || TextUtils.isEmpty(header.getValue())) {
                                            continue;
                                        }
                                        requestBuilder.header(header.getKey(), header.getValue());
                                    }
                                }
                            }
                            return requestBuilder.build();
                        }
                    };
                }
                builder.authenticator(proxyHeaderInterceptor);
                builder.proxyAuthenticator(proxyHeaderInterceptor);

                // Adds provider headers to each request that passes through it. It reads provider
                // at call time, so a new provider applies to clients already built.
                if (headerInterceptor == null) {
                    headerInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request originalRequest = chain.request();
                            Request.Builder requestBuilder = originalRequest.newBuilder();
                            if (FreeFlowService.this.provider != null) {
                                RequestInfo requestInfo = new RequestInfo(originalRequest);
                                Map<String, String> headersMap = FreeFlowService.this.provider.buildHeaders(requestInfo);
                                if (headersMap != null) {
                                    for (Map.Entry<String, String> header : headersMap.entrySet()) {
                                        if (TextUtils.isEmpty(header.getKey()) || TextUtils.isEmpty(header.getValue())) {
                                            continue;
                                        }
                                        requestBuilder.header(header.getKey(), header.getValue());
                                    }

                                }
                            }
                            return chain.proceed(requestBuilder.build());
                        }
                    };
                }
                // Builders derived from the default client may already carry this interceptor, so
                // it is added only if absent.
                if (!builder.interceptors().contains(headerInterceptor)) {
                    builder.addInterceptor(headerInterceptor);
                }

                if (responseInterceptor == null) {
                    responseInterceptor = new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            ProxyConfigProvider freeFlowLogic = FreeFlowService.this.provider;
                            if (freeFlowLogic != null) {
                                freeFlowLogic.onResponse(response);
                            }
                            return response;
                        }
                    };
                }
                if (!builder.interceptors().contains(responseInterceptor)) {
                    builder.addInterceptor(responseInterceptor);
                }
            }

        } else {
            configureClient(builder);
        }
        return builder;
    }

    /**
     * Process-wide free-flow flag; volatile, so a write on one thread is visible to reads on other
     * threads.
     */
    public static volatile boolean usingFreeFlow = false;
    /**
     * Created once, like the interceptors, and shared by all builders. The instance it captured
     * supplies the provider.
     */
    private static Authenticator proxyHeaderInterceptor;

    /**
     * Records that this device has used free flow; debug builds also log the calling stack.
     */
    private void saveFreeFlowHistory() {
        if (SchemeConfig.debugMode){
            Logger.log(TAG + " : " + "saveDeviceFreeFlowHistory " + Log.getStackTraceString(new Throwable()));
        }
        TingDataStore.getInstance(BaseApplication.getMyApplicationContext()).putBoolean("key_device_has_free_flow_history", true);
    }



}
