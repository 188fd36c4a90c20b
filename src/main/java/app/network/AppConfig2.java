package app.network;

import android.util.Pair;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.opensdk.httputil.Config;
import com.obratec.ting.android.routeservice.service.freeflow.IFreeFlowService;

import app.routing.ServiceRouter;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared HTTP client: one OkHttp client (rebuilt when the proxy config or the SSL
 * switch changes), blocking and queued calls on it, and the error codes that callers report.
 * A request type given by callers is a timeout in milliseconds; zero or less keeps the client's
 * own timeouts.
 */
public class AppConfig2 {

    /** Request type that keeps the client's own timeouts. */
    public static final int DEFAULT_REQUEST_TYPE = 0;
    public static int defaultType = DEFAULT_REQUEST_TYPE;
    /** Timeout, in milliseconds, of calls that name one. */
    public static final int DEFAULT_TIMEOUT = 15000;
    public static int defaultTimeout = DEFAULT_TIMEOUT;
    /** Request type of error-collect posts: the default client. */
    public static int collectErrorOption = DEFAULT_REQUEST_TYPE;

    /** The request could not be built or its answer could not be read. */
    public static final int ERROR_CODE = 603;
    /** Reported when a response arrives with no body; counted as the general request error. */
    public static final int EMPTY_RESPONSE_CODE = ERROR_CODE;
    public static int defaultErrorCode = ERROR_CODE;
    /** The request did not reach the server or got no answer. */
    public static final int ERROR_NETWORK = 604;
    public static final int NETWORK_ERROR_CODE = ERROR_NETWORK;
    public static int errorCode = ERROR_NETWORK;
    /** A required request argument was missing. */
    public static int invalidParamCode = 605;

    public static final String CONTENT_TYPE_JSON = "application/json";

    /** Debug switch: while false, certificates are not checked (https capture). */
    public static boolean sslCheckEnabled = true;

    // Trace switches read by the xdcs reporter.
    public static boolean xdcsEnabled = true;
    public static boolean xdcsNetEventEnabled = true;
    public static boolean listenTrackEnabled = true;
    public static boolean errorTrackEnabled = true;
    public static boolean cdnTrackEnabled = true;

    private static final long CONNECT_TIMEOUT_SECONDS = 10;
    private static final long READ_TIMEOUT_SECONDS = 20;

    private static volatile AppConfig2 sInstance;

    private OkHttpClient mClient;

    public static AppConfig2 getInstance() {
        if (sInstance == null) {
            synchronized (AppConfig2.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig2();
                }
            }
        }
        return sInstance;
    }

    /** The shared client, for blocking and queued calls. */
    public static AppConfig2 getHttpClient() {
        return getInstance();
    }

    /** The shared client, for sending requests and reading its proxy. */
    public static AppConfig2 getRequestSender() {
        return getInstance();
    }

    public static String getDefaultErrorMsg() {
        return "网络请求失败，请稍后重试";
    }

    public static String getDefaultErrorMessage() {
        return getDefaultErrorMsg();
    }

    /** A builder that starts from the shared client's settings. */
    public static OkHttpClient.Builder createClient() {
        return getInstance().getOkHttpClient().newBuilder();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .hostnameVerifier(NetworkConfig.getHostVerifier());
            mClient = HttpsUtils.buildClient(BaseApplication.getMyApplicationContext(), builder);
        }
        return mClient;
    }

    /** Adds an interceptor to the shared client: later calls go through it. */
    public synchronized void addInterceptor(okhttp3.Interceptor interceptor) {
        mClient = getOkHttpClient().newBuilder().addInterceptor(interceptor).build();
    }

    public OkHttpClient getDefaultClient() {
        return getOkHttpClient();
    }

    /**
     * The client for one url: the free-flow client when that service is present and has one,
     * else the shared client.
     */
    public OkHttpClient getHttpClient(String url) {
        IFreeFlowService freeFlowService = ServiceRouter.getInstance().getService(IFreeFlowService.class);
        if (freeFlowService != null && url != null) {
            OkHttpClient flowClient = freeFlowService.getFlowRequestFor(url);
            if (flowClient != null) {
                return flowClient;
            }
        }
        return getOkHttpClient();
    }

    public Proxy getProxy(String url) {
        return getHttpClient(url).proxy();
    }

    public Proxy getProxy(URL url) {
        return getProxy(url.toString());
    }

    /** Takes a new proxy config; the next call builds a fresh client. */
    public synchronized void setConfig(Config config) {
        HttpConfigHolder.config = config;
        mClient = null;
    }

    public synchronized void setSslCheckEnabled(boolean enabled) {
        sslCheckEnabled = enabled;
        mClient = null;
    }

    private OkHttpClient clientFor(Request request, int timeout) {
        OkHttpClient client = getHttpClient(request.url().toString());
        if (timeout > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return client;
    }

    public Response execute(Request request) throws IOException {
        return clientFor(request, DEFAULT_REQUEST_TYPE).newCall(request).execute();
    }

    public Response executeSync(Request request) throws IOException {
        return execute(request);
    }

    public Response executeWithTimeout(Request request, int timeout) throws IOException {
        return clientFor(request, timeout).newCall(request).execute();
    }

    /**
     * Blocking call that does not throw: first is the response, with second holding 0 and the
     * HTTP message, or null with second holding the error code and message.
     */
    public Pair<Response, Pair<Integer, String>> execute(Request request, int timeout) {
        try {
            Response response = executeWithTimeout(request, timeout);
            return new Pair<>(response, new Pair<>(0, response.message()));
        } catch (Exception e) {
            return new Pair<>(null, new Pair<>(ERROR_NETWORK, e.getMessage() != null ? e.getMessage() : getDefaultErrorMsg()));
        }
    }

    public void enqueue(Request request, HttpCallback callback) {
        enqueueWithListener(request, callback, null, DEFAULT_REQUEST_TYPE);
    }

    public void sendRequest(Request request, HttpCallback callback) {
        enqueue(request, callback);
    }

    public void sendRequest(Request request, HttpCallback callback, int requestType) {
        enqueueWithListener(request, callback, null, requestType);
    }

    /**
     * Queues the request. A successful answer goes to callback.onResponse; an HTTP error status
     * or a failed call goes to onFailure of callback and of errorListener.
     */
    public void enqueueWithListener(Request request, final HttpCallback callback, final HttpCallback errorListener, int requestType) {
        clientFor(request, requestType).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String message = e.getMessage() != null ? e.getMessage() : getDefaultErrorMsg();
                fail(ERROR_NETWORK, message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    int code = response.code();
                    String message = response.message();
                    response.close();
                    fail(code, message);
                    return;
                }
                if (callback != null) {
                    callback.onResponse(response);
                } else {
                    response.close();
                }
            }

            private void fail(int code, String message) {
                if (callback != null) {
                    callback.onFailure(code, message);
                }
                if (errorListener != null) {
                    errorListener.onFailure(code, message);
                }
            }
        });
    }
}
