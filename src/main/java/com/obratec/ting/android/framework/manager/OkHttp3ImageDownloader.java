/*
 * Implements Picasso's Downloader on top of OkHttp. load maps Picasso's network-policy bits to an
 * OkHttp CacheControl, resolves the URL, adds a User-Agent built once per process, and runs the
 * call on the HTTPS client or the normal client. Responses of 300 and above become
 * ResponseException. Animated-image URLs are read in full and decoded into a Bitmap, with any
 * redirect recorded; every other response is returned as a stream.
 */
package com.obratec.ting.android.framework.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.xmutil.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.urlcache.WebpGifCache;
import app.util3.BitmapLoader;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class OkHttp3ImageDownloader implements Downloader {

    /**
     * Static, so the trimmed version is computed once per process and shared by every instance.
     */
    private static String versionName = "";
    private static String userAgent = "";
    private OkHttpClient client;
    @Nullable
    private OkHttpClient httpsClient;
    private Cache cache;
    private Context context;
    private WebpGifCache redirectListener;

    /**
     * The application context is stored rather than the given one, and a null context falls back
     * to BaseApplication.mAppInstance. The cache comes from httpClient, which must be non-null.
     */
    public OkHttp3ImageDownloader(Context context, final OkHttpClient httpClient, @Nullable final OkHttpClient httpsClient) {
        this.client = httpClient;
        this.httpsClient = httpsClient;
        this.cache = httpClient.cache();
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = BaseApplication.mAppInstance;
        }
    }

    /**
     * The result has the form prefix + version + "(" + URL-encoded model + ",Android" + SDK level
     * + ")". For version 1.2.3, model "A B" and SDK 33, it ends "1.2.3(A+B,Android33)". Once
     * built, the string is non-empty and is reused as is.
     */
    public String buildUserAgent() {
        if(context == null) { // 为空的时候, 直接返回, 避免NPE
            return "";
        }
        if(TextUtils.isEmpty(userAgent)) {
            StringBuilder userAgentBuilder = new StringBuilder();
            userAgentBuilder.append("ting_");
            try {
                userAgentBuilder.append(getAppVersion());
            } catch (Exception e) {
                e.printStackTrace();
            }

            userAgentBuilder.append("(");
            try {
                userAgentBuilder.append(URLEncoder.encode(Build.MODEL, "utf-8"));
            } catch (UnsupportedEncodingException e) { }
            userAgentBuilder.append(",");
            userAgentBuilder.append("Android").append(Build.VERSION.SDK_INT);
            userAgentBuilder.append(")");
            userAgent = userAgentBuilder.toString();
        }
        return userAgent;
    }

    public String getAppVersion() throws Exception {
        if(context == null) {
            return "";
        }
        if(TextUtils.isEmpty(versionName)) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (!TextUtils.isEmpty(versionName)) {
                    String[] vs = versionName.split("\\.");
                    if (vs != null && vs.length > 3) {
                        StringBuilder builder = null;
                        for (int i = 0; i < 3; i++) {
                            if (builder == null) {
                                builder = new StringBuilder();
                                builder.append(vs[i]);
                            }
                            else {
                                builder.append("." + vs[i]);
                            }
                        }

                        if (builder != null) {
                            versionName = builder.toString();
                        }
                    }
                }
            } catch (Exception e) {
                versionName = "";
            }
        }
        return versionName;
    }

    /**
     * The cache reference follows normalClient, so shutdown then closes the new client's cache.
     */
    public void updateClients(OkHttpClient normalClient, @Nullable OkHttpClient webpClient) {
        this.client = normalClient;
        this.httpsClient = webpClient;
        this.cache = normalClient.cache();
    }

    public void setRedirectListener(WebpGifCache redirectListener) {
        this.redirectListener = redirectListener;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Zero means no policy flags, so no CacheControl is set and OkHttp follows the response
        // headers as usual.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        String resolvedUrl = BitmapLoader.resolveUrl(BaseApplication.getMyApplicationContext(), uri.toString());
        Request.Builder builder = new Request.Builder().url(resolvedUrl)
                .header("User-Agent", buildUserAgent());

        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        okhttp3.Response response;
        if (resolvedUrl != null && resolvedUrl.startsWith("https") && httpsClient != null) {
            response = httpsClient.newCall(builder.build()).execute();
        } else {
            response = client.newCall(builder.build()).execute();
        }
        int responseCode = response.code();
        // The body is closed before throwing so the connection is released; Picasso receives the
        // status code through ResponseException.
        if (responseCode >= 300) {
            if (response.body() != null) {
                response.body().close();
            }
            throw new ResponseException(response.message(), networkPolicy, responseCode);
        }

        // A non-null cacheResponse means OkHttp answered from its disk cache; this reaches Picasso
        // as the Response's fromCache flag.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();

        /* 对gif动图的url特殊处理 */
        if (ImageManager.isAnimatedImageUrl(resolvedUrl)) {
            // response.request() is the request after any redirects, so a different URL here means
            // the server redirected.
            String actualRequestUrl = response.request().url().toString(); // 获取最终重定向的url
            Logger.i("OkHttp3Downloader", "originUrl = " + resolvedUrl + ", realRequestUrl = " + actualRequestUrl);
            if (redirectListener != null && !TextUtils.equals(resolvedUrl, actualRequestUrl)) {
                redirectListener.cacheUrl(resolvedUrl, actualRequestUrl);
            }

            BufferedSource buffer = responseBody.source();
            // The whole body is read into memory and decoded once, giving one still Bitmap;
            // decodeStream is null if the bytes cannot be decoded.
            byte[] bytes = buffer.readByteArray();
            Bitmap decodeStream = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            try{
                buffer.close();
            }catch (Exception e){

            }
            return new Response(decodeStream, fromCache);
        } else {
            // contentLength is -1 when the server sends no length. Only bodies declared larger
            // than 10485760 bytes are reported, and the stream is returned either way.
            long contentLength = response.body() != null ? response.body().contentLength() : 0;
            if (contentLength > 10*1024*1024) {
                XDCSCollectUtil.statErrorToXDCS("heapImage", "requestLength = " + contentLength + "   url = " + response.request().url());
            }
            return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
        }

    }

    @Override
    public void shutdown() {
        // Closes the disk cache taken from the normal client and ignores close errors.
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
