/*
 * Retries a request that failed once more, against the other of two media CDN hosts. The caller
 * passes the request, the OkHttp chain and the failure. The method re-reads an on/off switch from
 * TingDataStore. For .mp3 or .m4a URLs on either host, it swaps the host name and proceeds with
 * the rewritten request. A successful retry is counted through HttpDnsInterceptor.statError. The
 * retry response is returned whether or not it succeeded, and null means no retry was attempted.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import app.util3.TingDataStore;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CdnRetryInterceptor {
    /**
     * Overwritten from the store on every call whose three main arguments are non-null, so a value
     * assigned here directly lasts only until the next retry attempt.
     */
    public static boolean cdnRetryEnabled = true;

    public Response retryWithAlternateCdn(Context context, final Request request, Interceptor.Chain chain, Throwable e) {
        if (request != null && chain != null && context != null) {
            // An absent key counts as enabled, since the default passed is true.
            cdnRetryEnabled = TingDataStore.getInstance(context)
                .getBooleanWithDefault("key_use_cdn_retry", true);

            if (cdnRetryEnabled) {
                try {
                    String url = request.url().toString();

                    Logger.i("RetryHttpRequest", "need retry " + url + "  exception " + e);
                    if (!TextUtils.isEmpty(url)) {
                        // Only audio URLs are retried; for example, a .jpg on either host falls
                        // through and returns null.
                        if (url.contains(".mp3") || url.contains(".m4a")) {
                            if (url.contains("media.cdn-a.example")) {
                                String retryUrl = url.replaceFirst("media.cdn-a.example", "media.cdn-b.example");
                                Request retryRequest = request.newBuilder()
                                    .url(retryUrl)
                                    .build();
                                // An IOException from proceed is an Exception, so it lands in the
                                // catch below, is printed, and the method returns null.
                                Response response = chain.proceed(retryRequest);
                                if (response.isSuccessful()) {
                                    // The stat key ends in 1 when the retried URL contains buy_key
                                    // and in 0 otherwise.
                                    if (retryUrl.contains("buy_key")) {
                                        HttpDnsInterceptor.statError("cdn_retry_success_t_a_1", "t_a");
                                    } else {
                                        HttpDnsInterceptor.statError("cdn_retry_success_t_a_0", "t_a");
                                    }

                                    Logger.i("RetryHttpRequest", "retry success" + response);
                                }
                                // Returned even when unsuccessful, so the caller gets the
                                // alternate host's error response rather than null.
                                return response;
                            } else if (url.contains("media.cdn-b.example")) {
                                String retryUrl = url.replaceFirst("media.cdn-b.example", "media.cdn-a.example");
                                Request retryRequest = request.newBuilder()
                                    .url(retryUrl)
                                    .build();
                                Response response = chain.proceed(retryRequest);
                                if (response.isSuccessful()) {
                                    if (retryUrl.contains("buy_key")) {
                                        HttpDnsInterceptor.statError("cdn_retry_success_t_a_1", "t_a");
                                    } else {
                                        HttpDnsInterceptor.statError("cdn_retry_success_t_a_0", "t_a");
                                    }
                                    Logger.i("RetryHttpRequest", "retry success" + response);
                                }
                                return response;
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached when any argument is null, retry is disabled, the URL is not audio, the URL is
        // on neither host, or an exception was caught.
        return null;
    }
}
