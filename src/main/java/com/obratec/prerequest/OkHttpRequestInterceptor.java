/*
 * Performs the actual network call for a pre-request as the final step of a RequestChain. Only GET
 * is supported, and the request's params map is appended to the URL as a query string. The call
 * runs synchronously on the calling thread using the given OkHttpClient. Each outcome becomes a
 * PreRequestResult: 0 for a successful response, the HTTP code for an unsuccessful one, and -1 for
 * cancellation, an unsupported method or an exception.
 */
package com.obratec.prerequest;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import debug.DebugLogger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class OkHttpRequestInterceptor implements PreRequestInterceptor {
    OkHttpClient client;

    public OkHttpRequestInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public PreRequestResult intercept(RequestChain chain) {
        final PreRequest request = chain.request;
        // A request that cleanUp cancelled before this point never reaches the network.
        if (request.canceled) {
            DebugLogger.getInstance().log("preRequest cancel");
            return new PreRequestResult(-1, "cancel", chain.request);
        }

        Request.Builder builder = new Request.Builder();
        builder.url(request.url);
        // An empty method is treated as GET, and any other non-GET method is rejected with code
        // -1.
        if (!TextUtils.isEmpty(request.method) && !"get".equalsIgnoreCase(request.method)) {
            DebugLogger.getInstance().log("not support this method:" + request.method);
            return new PreRequestResult(-1, "not support this method:" + request.method, chain.request);
        }

        Map<String, String> params = request.params;
        if (params != null) {
            StringBuilder builder1 = new StringBuilder(request.url);
            Uri uri = Uri.parse(request.url);
            // The "?" is added only when the url has no query. Entries are separated by "&", so a
            // map like {a=1,b=2} yields "a=1&b=2".
            if (uri.getQuery() == null && !params.isEmpty()) {
                builder1.append("?");
            }
            for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
                // Adds '&' unless the URL already ends in '?' or '&', so an existing query x=1
                // followed by {a=1} gives x=1&a=1.
                char last = builder1.charAt(builder1.length() - 1);
                if (last != '?' && last != '&') {
                    builder1.append("&");
                }
                builder1.append(stringStringEntry.getKey());
                builder1.append("=");
                builder1.append(stringStringEntry.getValue());
            }
            builder.url(builder1.toString());
        }

        builder.get();
        try {
            DebugLogger.getInstance().log("do real request ");
            Response response = client.newCall(builder.build()).execute();
            DebugLogger.getInstance().log("do real Response:" + response.code() + ",msg:" + response.message());
            PreRequestResult result;
            // For a failing response the body is still kept when present, together with the HTTP
            // code, so a consumer can read error content.
            if (response.isSuccessful()) {
                result = new PreRequestResult(0, response.message(), response.body().string(), chain.request);
            } else {
                ResponseBody body = response.body();
                result = new PreRequestResult(response.code(), response.message(), body != null ? body.string() : null, chain.request);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new PreRequestResult(-1, e.getMessage(), chain.request);
        }
    }
}
