/*
 * Adjusts requests that carry WebView-style headers and shields redirect responses. For a named
 * host (not an IPv4 or IPv6 literal), a Host header that differs from the URL host is replaced by
 * the URL host. A WEB_VIEW_DNS_PROXY header equal to "yes" is removed and marks the request. For
 * marked requests, a 300, 301, 302 or 303 response becomes a 200, with the original code kept in
 * XmSonicRemoteCode for SonicCodeInterceptor to read back.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util3.HostAddressUtil;

public class SonicHostInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url()
            .host();
        if (HostAddressUtil.isIpv4(host) || HostAddressUtil.isIpv6(host)) {
        } else {
            // The comparison ignores case, so Host A.EXAMPLE against URL host a.example is left
            // alone.
            String webViewRepaceHostName = request.header("Host");
            if (!TextUtils.isEmpty(webViewRepaceHostName) && !host.equalsIgnoreCase(webViewRepaceHostName)) {
                Request.Builder builder = request.newBuilder();
                builder.header("Host", host);
                request = builder.build();
            }
        }
        boolean needCareRes = false;
        // Only the exact lowercase value "yes" marks the request, and only then is the header
        // removed; any other value is forwarded.
        if (!TextUtils.isEmpty(request.header("WEB_VIEW_DNS_PROXY")) && "yes".equals(
            request.header("WEB_VIEW_DNS_PROXY"))) {
            needCareRes = true;
            Request.Builder builder = request.newBuilder();
            builder.removeHeader("WEB_VIEW_DNS_PROXY");
            request = builder.build();
        }
        Response response = chain.proceed(request);
        if (response.code() != 200) {
            if (needCareRes) {
                // Other non-200 codes, such as 304, 307 or 404, pass through untouched.
                if (response.code() == HttpURLConnection.HTTP_MULT_CHOICE || response.code() == HttpURLConnection.HTTP_MOVED_PERM || response.code() == HttpURLConnection.HTTP_MOVED_TEMP || response.code() == HttpURLConnection.HTTP_SEE_OTHER) {
                    Response.Builder builder1 = response.newBuilder();
                    builder1.addHeader("XmSonicRemoteCode", String.valueOf(response.code()));
                    // Only the status changes; Location and other headers and the body are kept.
                    builder1.code(200);
                    response = builder1.build();
                }
            }
        }
        return response;
    }
}
