/*
 * OkHttp interceptor that rewrites each outgoing request, sends it and handles failure. intercept
 * applies the optional UrlRewriter, then HttpsSwitcher on the original URL, then fills in the app
 * user-agent, and it passes HTTPS response headers to GatewaySwitch. A thrown error feeds
 * handleNetworkError for one main host, which counts errors into a static circuit flag during the
 * first 30 seconds after construction. Every thrown error also goes to reportError, which can
 * record it against the current playback item. With no response it tries CdnRetryInterceptor, and
 * otherwise it throws an IOException.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;
import com.obratec.ting.android.xmutil.app.XmAppHelper;

import app.config3.SchemeConfig;
import app.netutil.RequestUtils;
import app.util3.AppForegroundUtil;
import app.util3.TingDataStore;
import app.util3.ThrowableUtil;
import okhttp3.internal.connection.RouteException;
import play.stats.PlayErrorStatistic;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDnsInterceptor implements Interceptor {
    public static boolean enabled = true;
    /**
     * A static copy of a persisted flag; the constructor reloads it and setForceOpenDns writes it
     * back.
     */
    private static boolean forceOpenDns = false;
    public static ConcurrentHashMap<String, String> hostOverrides = new ConcurrentHashMap<>();
    /**
     * Shared by all instances: once any instance opens it, handleNetworkError stops counting
     * everywhere.
     */
    public static boolean circuitOpen = false;
    /**
     * Maps integer slots to URL substrings that decide which branch of reportError, if any,
     * records an error.
     */
    private static final Map<Integer, String> errorKeywords = new HashMap<>();
    private volatile boolean fallbackActive;
    private final Set<ErrorListener> listeners = new HashSet<>();
    public interface ErrorListener {
    }
    private UrlRewriter urlRewriter;
    private final Context context;
    /**
     * Per-instance counters that are only ever increased here and count only within the 30-second
     * window.
     */
    public int sslErrorCount = 0;
    public int connectionErrorCount = 0;
    /**
     * Marks the start of the 30-second window in which handleNetworkError counts errors.
     */
    private long startTime;
    private CdnRetryInterceptor legacyPolicy;

    public HttpDnsInterceptor(Context context) {
        this.context = context;
        // Defaults to false when nothing is stored; when it is on, HTTPS switching is suppressed
        // from the start.
        forceOpenDns = TingDataStore.getInstance(context).getBooleanWithDefault("key_force_open_dns", false);
        if (forceOpenDns) {
            HttpsSwitcher.getInstance().setSwitchSuppressed(true);
        }

        startTime = System.currentTimeMillis();
        legacyPolicy = new CdnRetryInterceptor();
    }

    private void reportError(String url, Throwable e) {
        try {
            // First branch: needs the foreground, a URL containing the text in slot 1 or 3, and a
            // current playback item. It records with cacheRecordB and returns, so the second
            // branch never also fires.
            if (AppForegroundUtil.isForeground(context) &&
                    ((errorKeywords.get(1) != null && url.contains(errorKeywords.get(1)))
                    ||
                    (errorKeywords.get(3) != null && url.contains(errorKeywords.get(3)))
            ) &&
                    XmPlayerService.getPlayerService() != null &&
                    XmPlayerService.getPlayerService().getCurrentModel() != null) {
                String exceptionClass = null;
                String exceptionMessage = null;
                String stackTrace = null;
                String rootCauseClass = null;
                String rootCauseMessage = null;
                String rootCauseStackTrace = null;
                // With a null error, every detail stays null and is passed on as null.
                if (e != null) {
                    exceptionClass = e.getClass().getName();
                    exceptionMessage = e.getMessage();
                    stackTrace = ThrowableUtil.getStackTraceString(e);

                    Throwable rootCause = ThrowableUtil.getRootCause(e);
                    if (rootCause != null) {
                        rootCauseClass = rootCause.getClass().getName();
                        rootCauseMessage = rootCause.getMessage();
                        rootCauseStackTrace = ThrowableUtil.getStackTraceString(rootCause);
                    }
                }
                PlayErrorStatistic.getInstance().cacheRecordB(XmPlayerService.getPlayerService().getCurrentModel().getDataId(), 0,
                        PlayErrorStatistic.classifyError(e), 7,
                        exceptionClass, exceptionMessage, stackTrace, rootCauseClass, rootCauseMessage, rootCauseStackTrace);
                return;
            }

            // Second branch: the same conditions, but matched on slot 2 and recorded with
            // cacheRecordC.
            if (AppForegroundUtil.isForeground(context) &&
                    errorKeywords.get(2) != null && url.contains(errorKeywords.get(2)) &&
                    XmPlayerService.getPlayerService() != null &&
                    XmPlayerService.getPlayerService().getCurrentModel() != null) {
                String exceptionClass = null;
                String exceptionMessage = null;
                String stackTrace = null;
                String rootCauseClass = null;
                String rootCauseMessage = null;
                String rootCauseStackTrace = null;
                if (e != null) {
                    exceptionClass = e.getClass().getName();
                    exceptionMessage = e.getMessage();
                    stackTrace = ThrowableUtil.getStackTraceString(e);

                    Throwable rootCause = ThrowableUtil.getRootCause(e);
                    if (rootCause != null) {
                        rootCauseClass = rootCause.getClass().getName();
                        rootCauseMessage = rootCause.getMessage();
                        rootCauseStackTrace = ThrowableUtil.getStackTraceString(rootCause);
                    }
                }
                PlayErrorStatistic.getInstance().cacheRecordC(XmPlayerService.getPlayerService().getCurrentModel().getDataId(), 0,
                        PlayErrorStatistic.classifyError(e), 4,
                        exceptionClass, exceptionMessage, stackTrace, rootCauseClass, rootCauseMessage, rootCauseStackTrace);
            }
        } catch (Exception ex) {
            // Any failure while reporting is printed and swallowed, so it does not propagate into
            // intercept.
            ex.printStackTrace();
        }
    }

    public static boolean isForceOpenDns() {
        return forceOpenDns;
    }

    public static void setForceOpenDns(boolean forceOpenDns) {
        HttpDnsInterceptor.forceOpenDns = forceOpenDns;
        // Suppression follows the flag both ways, and persisting it lets the next constructor
        // restore it.
        HttpsSwitcher.getInstance().setSwitchSuppressed(forceOpenDns);
        TingDataStore.getInstance(XmAppHelper.getApplication()).putBoolean("key_force_open_dns", forceOpenDns);
    }

    public static void statError(String statType, String statSubType) {
        try {
            // Looked up reflectively on each call; a missing or failing method is printed and
            // ignored, so this never throws to the caller.
            Method declaredMethod = XDCSCollectUtil.class.getDeclaredMethod("statErrorToXDCS", String.class, String.class);
            if (declaredMethod != null) {
                declaredMethod.invoke(null, statType, statSubType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addListener(ErrorListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Synchronized because the counters are plain ints updated by concurrent calls through the
     * same instance.
     */
    public synchronized void handleNetworkError(Throwable e) {
        if (e == null) {
            return;
        }

        try {
            Context context = this.context;
            if (context == null) {
                return;
            }
            // Errors are not counted while offline, after the circuit opens, or more than 30
            // seconds after construction.
            if (!NetworkType.isConnectTONetWork(context)) {
                return;
            }

            if (circuitOpen) {
                return;
            }

            // Example: an error 31000 ms after construction gives an interval of 31000, which is
            // over 30000, so it is ignored.
            long interval = System.currentTimeMillis() - startTime;
            if (interval > 30 * 1000) {
                return;
            }

            // SSL errors and connection errors have separate counters, and the fifth of either
            // kind opens the circuit; four SSL errors plus one socket error open nothing.
            if (e instanceof SSLException) {
                sslErrorCount++;
                if (sslErrorCount >= 5) {
                    String message = "close_host_verify";
                    Logger.i("HttpDNSInterceptor", "cxissuessl " + message);
                    statError("cxissuessl", message + e.getMessage());
                    // Setting the static flag here makes every later call, in any instance, return
                    // at the circuit check.
                    circuitOpen = true;
                    fallbackActive = true;
                }
            } else if (e instanceof SocketException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof RouteException) {
                // Socket, timeout and route failures share this counter; any other error type is
                // not counted.
                connectionErrorCount++;
                if (connectionErrorCount >= 5) {
                    String message = "connection_exception";
                    Logger.i("HttpDNSInterceptor", "cxissueconnection " + message);
                    statError("cxissueconnection", message);
                    circuitOpen = true;
                    fallbackActive = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public interface UrlRewriter {
        String rewriteUrl(String originUrl);
    }

    public void removeListener(ErrorListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void setUrlRewriter(UrlRewriter rewriter) {
        this.urlRewriter = rewriter;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl originHttpUrl = originalRequest.url();
        // Kept unchanged: the later HTTPS switch, the error report and the exception message all
        // use the URL as first requested.
        String originUrl = originHttpUrl.toString();
        String host = originHttpUrl.host();
        String protocol = originHttpUrl.scheme();
        //根据全局开关进行http和https的转换
        if (this.urlRewriter != null) {
            // A non-empty result replaces the URL, and the original host travels in a header; null
            // or empty leaves the request as it is.
            String changeUrl = this.urlRewriter.rewriteUrl(originUrl);
            if (!TextUtils.isEmpty(changeUrl)) {
                originalRequest = originalRequest.newBuilder()
                        .url(changeUrl)
                        .addHeader("tx-before-host", host)//透传原host
                        .build();
            }
        }
        //判断是否进行http和https的转换
        String handleUrl = HttpsSwitcher.getInstance().rewriteToHttps(protocol, host, originUrl);

        //设置新的url
        if (!originUrl.equals(handleUrl)) {
            // HttpsSwitcher works from the original scheme, host and URL, so when it changes the
            // URL this replaces any rewritten URL, while the added host header stays.
            originalRequest = originalRequest.newBuilder()
                    .url(handleUrl)
                    .build();
        }
        if (SchemeConfig.debugMode) {
            Logger.log("ProtocolManager handledUrl = " + handleUrl);
        }

        {
            //没有user-agent或者是okhttp默认的user-agent时，设置应用的user-agent
            String sUserAgentHeader = originalRequest.header("user-agent");
            {
                // Replaced only when missing or containing okhttp, and only with a non-empty app
                // value; any other custom agent is kept.
                if (TextUtils.isEmpty(sUserAgentHeader) || sUserAgentHeader.contains("okhttp")) {
                    String userAgent = RequestUtils.getUserAgent(context);
                    if (!TextUtils.isEmpty(userAgent)) {
                        originalRequest = originalRequest.newBuilder()
                                .header("user-agent", userAgent)
                                .build();
                    }
                }
            }
        }

        Logger.i("HttpDNSInterceptor", "useOldPolicy " + originUrl);

        //开始使用老策略请求
        Response response = null;
        Throwable throwable = null;
        try {
            // Sends a rebuilt copy of the current request.
            response = chain.proceed(originalRequest.newBuilder().build());
            // Gateway headers are read only when the request finally sent is HTTPS, and they are
            // keyed by the original host.
            if (response != null && response.headers() != null
                    && "https".equalsIgnoreCase(originalRequest.url().scheme())) {
                //解析网关配置过来的头
                GatewaySwitch.applyGatewayHeaders(host, response.headers());
            }
        } catch (Throwable e) {
            // Also catches errors thrown after proceed returned, such as from header parsing; the
            // response is then closed and treated as absent.
            throwable = e;
            //只统计主域名的网络错误
            if ("mobile.listenapp.example".equals(host)) {
                // Only errors for one fixed main host feed the circuit counters.
                handleNetworkError(throwable);
            }
            if (response != null) {
                response.close();
                response = null;
            }
            // Every caught error is passed to the report, whatever the host.
            reportError(originUrl, throwable);
        }

        // A non-null but unsuccessful response is returned as it is; only a missing one leads to
        // the retry or an exception.
        if (response == null || !response.isSuccessful()) {
            //没有应答时尝试重试
            if (response == null && this.legacyPolicy != null) {
                // Gets the current request and the caught error; a non-null result is returned in
                // place of the failure.
                Response legacyRetryResponse = this.legacyPolicy.retryWithAlternateCdn(context, originalRequest, chain, throwable);
                if (legacyRetryResponse != null) {
                    return legacyRetryResponse;
                }
            }

            //如果没有返回有效的应答,那么就使用抛出的异常就可以了
            if (response == null) {
                if (throwable != null) {
                    // Any caught Throwable, including non-IO errors, is rethrown wrapped in an
                    // IOException carrying the original URL.
                    throw new IOException(throwable + "  URL:" + originUrl, throwable);
                } else {
                    // Reached when proceed returned null without throwing.
                    throw new IOException("application interceptor returned null  URL:" + originUrl);
                }
            }
        }
        return response;
    }
}
