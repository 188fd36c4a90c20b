/*
 * Supplies proxy settings for free-flow traffic. Each getConfig call builds a fresh Config that
 * points at a fixed SOCKS proxy host and port, with 5-second timeouts. buildHeaders returns one
 * lazily created map that all requests share, reset only flips a one-time flag, and setImsi
 * accepts the first non-empty IMSI and clears the service's remaining-flow status.
 */
package app.net.freeflow;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.host.manager.freeflow.FreeFlowService;
import com.obratec.ting.android.opensdk.httputil.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;

public class FreeFlowProxyImpl implements ProxyConfigProvider {
    private static String proxyHost = "freeflow-gateway.example";
    private static int proxyPort = 8089;

    private Map<String, String> headerMap;
    private FreeFlowService freeFlowService;
    private Context context;
    private AtomicInteger requestCounter = new AtomicInteger(1);

    private boolean done;
    private String imsi;
    boolean imsiSet = false;

    public FreeFlowProxyImpl(Context context, FreeFlowService freeFlowService) {
        this.context = context;
        this.freeFlowService = freeFlowService;
    }

    @Override
    public synchronized Config getConfig() {
        String proxyHost = FreeFlowProxyImpl.proxyHost;

        Config config = new Config();
        config.enabled = true;
        config.proxyHost = proxyHost;
        config.proxyPort = proxyPort;
        // The connect, read and IO timeouts are all 5000 ms.
        config.connectTimeout = 5000;
        config.readTimeout = 5000;
        config.ioTimeout = 5000;
        config.proxyMode = 1;
        config.socksProxy = true;
        return config;
    }

    @Override
    public Map<String, String> buildHeaders(RequestInfo requestInfo) {
        // Every request gets the same map instance, so anything a caller writes into it carries
        // over to later requests; requestInfo is not read.
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        return headerMap;
    }

    @Override
    public void reset() {
        // Only the first call changes state; later calls return at once.
        if (done) {
            return;
        }
        done = true;
    }

    @Override
    public void setImsi(String imsi) {
        // Once imsiSet is true, later calls are ignored, even with a different IMSI.
        if (!TextUtils.isEmpty(imsi) && !this.imsiSet) {
            this.imsi = imsi;
            this.imsiSet = true;
            FreeFlowService.clearFlowRemainingStatus(1);
        }
    }

    @Override
    public void onResponse(Response httpResponse) {
    }
}
