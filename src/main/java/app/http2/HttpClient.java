/*
 * Holds one process-wide pair of OkHttp clients and sends asynchronous requests through them,
 * reporting each outcome to a ResponseListener. selectClient routes a request: HTTPS requests, and
 * any URL matched by a host filter, use a lazily built fallback client, while plain HTTP uses the
 * default client. Transport errors and status codes of 400 or more go to the listener's failure
 * method; other responses go to onResponse and their body is closed afterwards. executeAsync and
 * applySwitches pass response headers to readSwitches, which can flip the static logging flags.
 */
package app.http2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import net.ResponseReader;

public class HttpClient {

    /**
     * Response header names whose on/off values readSwitches copies into the flags below.
     */
    public static String httpDnsSwitchHeader = "x-a1-httpdns-switch";
    public static String collectorSwitchHeader = "x-a1-xdcs-collector-switch";
    public static String businessSwitchHeader = "x-a1-xdcs-business-switch";
    public static String allLogSwitchHeader = "x-a1-xdcs-all-log-switch";

    /**
     * Start enabled; an "off" header value in a response passed to readSwitches clears a flag, and
     * "on" sets it again.
     */
    public static boolean collectorEnabled = true;
    public static boolean businessEnabled = true;
    public static boolean allLogEnabled = true;

    public static int statusCode = 603;

    /**
     * Not assigned in this class, so it starts at 0; enqueueWithTimeout derives a client with
     * custom timeouts only when its timeout differs from this value.
     */
    public static int defaultTimeout;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object.
     */
    private static volatile HttpClient instance;
    /**
     * When non-null, selectClient sends every request whose URL it matches to the fallback client.
     */
    private HostFilter hostFilter;

    public interface HostFilter {
        boolean matches(URL url);
    }

    /**
     * Matches only when the URL's host is exactly one of the trusted hosts, compared as a
     * case-sensitive string; a null URL gives false.
     */
    private HostFilter trustedHostFilter = new HostFilter() {
        @Override
        public boolean matches(URL url) {
            if (url != null) {
                String host = url.getHost();
                if (getTrustedHosts().contains(host)) {
                    return true;
                }
            }
            return false;
        }
    };

    private static final Set<String> trustedHosts = new HashSet<String>() {{
        add("api.weibo.com");
        add("graph.qq.com");
        add("open-api.flyme.cn");
        add("openapi.gi.igexin.com");
    }};


    private OkHttpClient defaultClient;
    private OkHttpClient fallbackClient;

    private HttpClient() {
        // Hostname checks go to the platform HttpsURLConnection verifier, and DNS lookups give up
        // after 10 seconds through TimeoutDns.
        defaultClient = new OkHttpClient().newBuilder().hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        }).dns(new TimeoutDns(10000)).build();
    }

    /**
     * Creates the shared client before the first request; the IM service registry calls it at start.
     */
    public static void init(Context context) {
        // The context is not used; the call only makes sure the singleton exists.
        getInstance();
    }

    /**
     * The method already holds the class lock, so the inner synchronized block re-enters the same
     * lock; the first call builds the instance and later calls return it.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    @NonNull
    private OkHttpClient selectClient(@NonNull Request request) {
        // A host filter match takes priority, so even an http URL it matches goes to the fallback
        // client.
        if (hostFilter != null && request.url() != null && hostFilter.matches(request.url().url())) {
            return getFallbackClient();
        }
        // Otherwise the scheme decides, which means interceptors added through addInterceptor take
        // effect only for plain http requests routed here.
        if (request.isHttps()) {
            return getFallbackClient();
        } else {
            return defaultClient;
        }
    }

    private void readSwitches(Response response) {

        // A null response leaves every flag unchanged.
        if (response == null) {
            return;
        }

        String httpdns = response.header(httpDnsSwitchHeader);
        String collector = response.header(collectorSwitchHeader);
        String allLog = response.header(allLogSwitchHeader);
        String business = response.header(businessSwitchHeader);

        Log.i("SAVE_LIFE", httpdns + "   " + collector);

        // the httpdns switch is read but has no effect
        if (!TextUtils.isEmpty(httpdns)) {
            if ("on".equals(httpdns)) {
            } else if ("off".equals(httpdns)) {
            }
        }

        // Only the exact values "on" or "off" change a flag; any other value, or a missing header,
        // keeps the current setting.
        if (!TextUtils.isEmpty(collector)) {
            if ("on".equals(collector)) {
                collectorEnabled = true;
            } else if ("off".equals(collector)) {
                collectorEnabled = false;
            }
        }

        if (!TextUtils.isEmpty(allLog)) {
            if ("on".equals(allLog)) {
                allLogEnabled = true;
            } else if ("off".equals(allLog)) {
                allLogEnabled = false;
            }
        }

        if (!TextUtils.isEmpty(business)) {
            if ("on".equals(business)) {
                businessEnabled = true;
            } else if ("off".equals(business)) {
                businessEnabled = false;
            }
        }
    }

    public synchronized void addInterceptor(Interceptor interceptor) {
        if (defaultClient == null) {
            return;
        }
        // OkHttpClient cannot be changed in place, so a new client is built with the interceptor
        // and the field replaced; calls already created keep the old client.
        OkHttpClient.Builder builder = defaultClient.newBuilder();
        List<Interceptor> interceptors = builder.interceptors();
        // An interceptor already in the list, by equals, is not added twice, though the client is
        // still rebuilt.
        if (!interceptors.contains(interceptor)) {
            builder.addInterceptor(interceptor);
        }
        defaultClient = builder.build();
    }

    /**
     * Runs the request on the given client, or through enqueueDefault's routing when it is null;
     * callbacks arrive on OkHttp's dispatcher threads.
     */
    public void executeAsync(OkHttpClient clientCopy, Request request, final ResponseListener listener) {
        if (clientCopy == null) {
            enqueueDefault(request, listener);
            return;
        }
        try {
            clientCopy.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Without a listener the failure is dropped.
                    if (listener == null) {
                        return;
                    }

                    // Transport failures are reported as code 604 with the exception's message, or
                    // the fixed failure text when that message is empty.
                    String msg = e.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "网络请求失败";
                    }
                    listener.onFailure(604, msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (listener == null) {
                        // The body is still closed so its connection can be released.
                        response.body().close();
                        return;
                    }
                    readSwitches(response);
                    if (response.code() >= 400) {
                        // The error body becomes the message only if it contains "ret"; for
                        // example, a 500 whose body lacks it is reported as the fixed text with
                        // "(500)" appended.
                        String errorBody = new ResponseReader(response).readString();
                        if (!TextUtils.isEmpty(errorBody) && errorBody.contains("ret")) {
                            listener.onFailure(response.code(), errorBody);
                        } else {
                            String errorMsg = "网络请求失败(" + response.code() + ")";
                            listener.onFailure(response.code(), errorMsg);
                        }

                    } else {
                        // The listener must consume the body inside onResponse, because it is
                        // closed right after that call returns.
                        listener.onResponse(response);
                    }
                    response.body().close();
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while creating or enqueuing the call are reported as 604 with the
            // fixed text.
            if (listener != null) {
                listener.onFailure(604, "网络请求失败");
            }
        }
    }

    public void enqueueDefault(Request request, final ResponseListener listener) {

        // With no default client the request is dropped and the listener is never called.
        if (defaultClient == null) {
            return;
        }
        try {
            // The response handling matches executeAsync except that switch headers are not read
            // here.
            selectClient(request).newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listener == null) {
                        return;
                    }

                    String msg = e.getMessage();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "网络请求失败";
                    }
                    listener.onFailure(604, msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (listener == null) {
                        response.body().close();
                        return;
                    }

                    if (response.code() >= 400) {
                        String errorBody = new ResponseReader(response).readString();
                        if (!TextUtils.isEmpty(errorBody) && errorBody.contains("ret")) {
                            listener.onFailure(response.code(), errorBody);
                        } else {
                            String errorMsg = "网络请求失败(" + response.code() + ")";
                            listener.onFailure(response.code(), errorMsg);
                        }

                    } else {
                        listener.onResponse(response);
                    }
                    response.body().close();
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(604, "网络请求失败");
            }
        }
    }

    public void enqueueWithTimeout(Request request, ResponseListener listener, int timeout) {

        OkHttpClient clientCopy = selectClient(request);
        // Timeouts are in milliseconds for connect, read and write; with defaultTimeout at 0, a
        // timeout of 5000 derives a client with 5-second limits, while 0 reuses the selected
        // client unchanged.
        if (timeout != defaultTimeout) {
            // newBuilder shares the selected client's connection pool and dispatcher, so the
            // derived client reuses its connections.
            OkHttpClient.Builder builder = clientCopy.newBuilder();
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(timeout, TimeUnit.MILLISECONDS);
            builder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
            clientCopy = builder.build();
        }
        executeAsync(clientCopy, request, listener);
    }

    public OkHttpClient getFallbackClient() {
        // Built on first use and then cached for later calls.
        if (fallbackClient != null) {
            return fallbackClient;
        }
        fallbackClient = new OkHttpClient.Builder()
                .dns(new TimeoutDns(10000))
                .connectionPool(new ConnectionPool(1, 1, TimeUnit.MINUTES))
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }).build();
        return fallbackClient;
    }

    /**
     * 可信任的Host
     */
    static Set getTrustedHosts() {
        // Returns the shared set itself, so changes made through it also change what
        // trustedHostFilter matches.
        return trustedHosts;
    }

    static void applySwitches(HttpClient httpClient, Response response) {
        // Lets package code apply the switch headers of a response obtained outside executeAsync.
        httpClient.readSwitches(response);
    }
}
