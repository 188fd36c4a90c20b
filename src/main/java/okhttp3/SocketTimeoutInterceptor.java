/*
 * Watches each call for socket timeouts and, for configured HTTPS hosts, counts timeouts per
 * connection so that a connection which keeps timing out gets flagged. intercept may first post a
 * repeated-domain report, then proceeds down the chain. On a SocketTimeoutException it hands the
 * elapsed time to processTimeoutException and rethrows. Settings are read from the default
 * key-value store once, in the private constructor, which the holder class runs on the first
 * getInstance call. They land in static fields used by that single instance, and every processed
 * timeout writes one performance log entry.
 */
package okhttp3;

import android.content.Context;
import android.util.Log;

import com.obratec.ting.android.lts.LtsLogger;
import com.obratec.ting.android.opensdk.model.timeout.SocketTimeoutModel;
import com.obratec.ting.android.routeservice.service.version.IVersion;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.NetworkType;

import app.config3.SchemeConfig;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocketTimeoutInterceptor implements Interceptor {

    private static final String TAG = "SocketTimeoutInterceptorTAG";

    //修复方案开关，由配置下发；为1时对https请求启用修复，0为未启用
    private static int plan;
    //同一连接超时次数达到该值后，该连接不再创建新的流
    private static int maxTimeoutCount = 2;

    //启用修复的域名列表，由配置下发，以分号分隔
    private static final List<String> timeoutDomains = new LinkedList<>();

    /**
     * Set by getInstance only while still null, so the first non-null context is kept. It is used
     * only for the connectivity flag in timeout reports.
     */
    private static Context appContext = null;

    //重复域名上报开关
    private static boolean repeatDomainCheckEnabled = false;
    /**
     * Substrings searched for in the full request URL by checkRepeatDomain; starts empty.
     */
    private static Set<String> repeatDomains = new HashSet<>();

    /**
     * Per-connection timeout counts keyed by the connection's hashCode, so two connections with
     * equal hash codes share one counter.
     */
    private final y1.j_2<Integer, Integer> timeoutCountCache = new y1.j_2<>(5);
    /**
     * Per-host counter that starts at 0 on the host's first fix and rises by one on every later
     * timeout for that host. Hosts that have never been fixed have no entry.
     */
    private final Map<String, Integer> domainFixCounts = new y1.a_2<>();

    /**
     * Posts one RepeatDomain event, carrying the URL, headers and current stack trace, for each
     * repeatDomains entry found inside the request URL. Several matching entries mean several
     * events.
     */
    private void checkRepeatDomain(Chain chain) {
        if (repeatDomainCheckEnabled && chain != null && chain.request() != null &&
                chain.request().url != null) {

            String host = chain.request().url.host;
            // A null host and a few fixed hosts end the check before any matching.
            if (host == null || host.endsWith(".ximalaya.com") || host.equals("imagev2.tx.xmcdn.com") || host.equals("imagev2.xmcdn.com")) {
                return; //忽略部分域名
            }

            Logger.d(TAG, "SocketTimeoutInterceptor checkRepeatDomain: " + host);
            String url = chain.request().url.toString();
            Set<String> filterDomains = repeatDomains;
            for (String filterDomain : filterDomains) {
                if (url.contains(filterDomain)) {
                    IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
                    if (post != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(chain.request().url).append(",").append("header=").append(chain.request().headers.toString()).append(",")
                                .append("trace=").append(Log.getStackTraceString(new Throwable()));
                        post.postEvent("RepeatDomain", sb.toString());
                    }

                    Logger.d(TAG, "SocketTimeoutInterceptor checkRepeatDomain " + url);
                }
            }
        }
    }

    public static SocketTimeoutInterceptor getInstance(Context context) {
        if (appContext == null) {
            appContext = context;
        }
        return SingletonHolder.get();
    }

    //情况1：未启用修复或非https请求，仅上报日志；
    //情况2：启用修复且为https请求时，更新连接超时计数timeoutCountCache与域名计数domainFixCounts，并上报
    private void processTimeoutException(Chain chain, Request request, SocketTimeoutException exception,
                                         long intervalTime) {
        // A null request or chain returns without writing any log.
        if (request == null || chain == null) {
            return;
        }

        HttpUrl requestUrl = request.url();
        if (requestUrl == null) {
            return;
        }
        boolean isHttps = requestUrl.isHttps();
        String domain = requestUrl.host();
        SocketTimeoutModel entity = new SocketTimeoutModel();
        entity.plan = plan;
        entity.domain = domain;
        entity.isHttps = isHttps;
        entity.intervalTime = intervalTime;
        entity.netConnect = NetworkType.isConnectTONetWork(appContext);

        //情况1，未启用修复或非https请求，上报日志后退出;
        if (!isHttps || plan != 1) {
            // Covers non-HTTPS requests and any plan value other than 1: the timeout is logged
            // with curFix false, and no counter is touched.
            entity.curFix = false;
            String timeoutLog = entity.toJson();
            if (timeoutLog != null) {
                LtsLogger.INSTANCE.performanceLog(timeoutLog, "socketTimeout",
                        null, false);
            }
            return;
        }

        //情况2，启用修复
        boolean curFix = false;
        // Stays -1 when the host is not listed or has never reached a fix.
        int socketTimeoutCount = -1;
        // Loops over every configured entry, so a host listed twice is counted twice for a single
        // timeout.
        for (String item : timeoutDomains) {
            d_2 call = chain.call();
            // Only a RealCall whose connection is reachable through g().d() is counted; any other
            // call falls through to the log with count -1.
            if (item != null && item.equals(domain) && call instanceof RealCall) {
                RealCall realCall = (RealCall) call;
                if (realCall.g() != null &&
                        realCall.g().d() != null) {
                    //情况2-1 更新连接超时计数
                    vr0.c_2 connection = realCall.g().d();
                    int key = connection.hashCode();
                    Integer count = timeoutCountCache.d(key);
                    String trace = "release";
                    // Socket details are gathered only in debug mode. The reflective read of the
                    // private rawSocket field catches and prints any failure, including a null raw
                    // socket.
                    if (SchemeConfig.debugMode) {
                        Socket socket = connection.d();
                        if (socket != null) {
                            trace = "socket=" + socket.hashCode();
                        }
                        try {
                            Field field = vr0.c_2.class.getDeclaredField("rawSocket");
                            field.setAccessible(true);
                            Socket rawSocket = (Socket) field.get(connection);
                            trace += ", rawSocket code=" + rawSocket.hashCode() + ", " + rawSocket;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Logger.d(TAG, "SocketTimeoutInterceptor processTimeoutException key=" + key
                            + ", timeOutCount=" + count + ", socket=" + trace
                            + ", url=" + request.url);
                    Logger.d("SocketTimeoutInterceptor", "SocketTimeoutInterceptor processTimeoutException key=" + key
                            + ", timeOutCount=" + count
                            + ", url=" + request.url, exception);
                    // With maxTimeoutCount 2, the first timeout on a connection stores 1. The
                    // second sees 1, and since 1+1 >= 2 the connection is flagged and curFix is
                    // set. A connection's first timeout never triggers a fix, even when the limit
                    // is 1 or below.
                    if (count == null) {
                        timeoutCountCache.e(key, 1);
                    } else {
                        if (count + 1 >= maxTimeoutCount) {
                            connection.k = true;
                            timeoutCountCache.f(key);
                            curFix = true;

                            //修复上报
                            Logger.d(TAG, "SocketTimeoutInterceptor processTimeoutException noNewStreams");
                            IXdcsPost post = ServiceRouter.getInstance().getService(IXdcsPost.class);
                            if (post != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("host=").append(domain).append(",").append(" url=")
                                        .append(requestUrl);
                                post.postEvent("FixSocketTimeoutError", sb.toString());
                            }
                        } else {
                            timeoutCountCache.e(key, count + 1);
                        }
                    }

                    //情况2-2 更新域名计数
                    Integer repeatCount = domainFixCounts.get(domain);
                    // Once a host has an entry, every later timeout on it increments the count
                    // whether or not that timeout fixed anything. For example, a fix gives 0 and
                    // the next timeout gives 1.
                    if (repeatCount != null) {
                        socketTimeoutCount = repeatCount + 1;
                        domainFixCounts.put(domain, repeatCount + 1);
                    } else if (curFix) {
                        domainFixCounts.put(domain, 0);
                        socketTimeoutCount = 0;
                    }

                    Logger.d(TAG, "SocketTimeoutInterceptor processTimeoutException: " + socketTimeoutCount);
                    // The stack trace is attached only when the version service exists and reports
                    // no newer version.
                    IVersion version = ServiceRouter.getInstance().getService(IVersion.class);
                    if (version != null) {
                        if (!version.hasNewVersion()) {
                            entity.msg = Log.getStackTraceString(exception);
                        }
                    }
                }
            }
        }

        // Also reached for HTTPS with plan 1 when no listed host matched, which logs count -1 and
        // curFix false.
        entity.count = socketTimeoutCount;
        entity.curFix = curFix;
        String timeoutLog = entity.toJson();
        LtsLogger.INSTANCE.performanceLog(timeoutLog, "socketTimeout",
                null, false);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The start time is taken before the repeat-domain check, so intervalTime includes that
        // check's cost.
        long timeStart = System.currentTimeMillis();
        try {
            checkRepeatDomain(chain);
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            long intervalTime = System.currentTimeMillis() - timeStart;
            processTimeoutException(chain, chain.request(), e, intervalTime);
            throw e;
        }
    }

    private SocketTimeoutInterceptor() {
        // The default 0 leaves the fix off; only the value 1 enables it.
        plan = MmkvUtil.getDefaultStore().getInt("item_fix_socket_timeout_for_player_int", 0);
        int maxCount = MmkvUtil.getDefaultStore()
                .getInt("item_fix_socket_timeout_max_count", 2);
        // Writes the static limit from the store; the default of 2 means a fix on a connection's
        // second timeout.
        maxTimeoutCount = maxCount;

        String domains = MmkvUtil.getDefaultStore()
                .getString("item_fix_socket_timeout_domain_for_player", null);

        if (domains != null) {
            try {
                // Entries are separated by ';' and empty pieces are skipped, so "host1;;host2"
                // yields two hosts. Each one is later compared for exact equality with the request
                // host.
                String[] split = domains.split(";");
                if (split != null && split.length > 0) {
                    for (String item : split) {
                        if (item != null && item.length() > 0) {
                            timeoutDomains.add(item);
                            Logger.d(TAG, "SocketTimeoutInterceptor add domain=" + item);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        Logger.d(TAG, "SocketTimeoutInterceptor sPlan=" + plan + ", sMaxCount=" + maxTimeoutCount);

        //-------重复请求检查
        repeatDomainCheckEnabled = MmkvUtil.getDefaultStore().getBoolean("item_upload_repeat_domain", false);
    }

    private static final class SingletonHolder {
        /**
         * Built when get is first called, so the store is read once, on the first getInstance.
         */
        private final static SocketTimeoutInterceptor instance = new SocketTimeoutInterceptor();

        static SocketTimeoutInterceptor get() {
            return instance;
        }
    }
}
