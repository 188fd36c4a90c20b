/*
 * Contract a free-flow proxy implements: proxy config, per-request headers, a reset, and hooks for
 * the IMSI and responses.
 */
package app.net.freeflow;

import com.obratec.ting.android.opensdk.httputil.Config;

import java.util.Map;

import okhttp3.Response;

public interface ProxyConfigProvider {
    Config getConfig();

    Map<String, String> buildHeaders(RequestInfo requestInfo);

    void reset();

    void setImsi(String imsi);

    void onResponse(Response response);
}
