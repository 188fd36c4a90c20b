/*
 * Supplies the Call.Factory used for video requests and a lazily built, shared client limited to
 * HTTP/1.1. For each request, the factory reads a stored flag that defaults to true and picks
 * either the shared client here or the app-wide client from AppConfig2. When the version service
 * reports a forced update, it first rebuilds the request with version and user-agent headers. The
 * shared client is built once under a lock, and its TLS setup follows AppConfig2.sslCheckEnabled
 * at that moment.
 */
package video.http;

import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.host.manager.request.CommonRequestM;
import com.obratec.ting.android.routeservice.service.version.IVersion;
import com.obratec.ting.android.xmutil.Logger;

import app.network.ApiException;
import app.network.AppConfig2;
import app.network.HttpsUtils;
import app.routing.ServiceRouter;
import app.storage2.MmkvUtil;

import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;

public class VideoOkHttpUtil {
    private static OkHttpClient client;
    /**
     * Set only after client is assigned, inside the lock. ensureClient reads it first without
     * locking and again under the lock.
     */
    private static boolean initialized;
    private static final Object lock = new Object();

    public static Call.Factory createInterceptor() {
        return chain -> {
            // Read on every call, so changing the stored flag affects the next request without
            // rebuilding anything.
            boolean useNewOkhttpClient = MmkvUtil.getDefaultStore().getBoolean("use_new_okhttp_client_for_video", true);
            Logger.d("VideoOkHttpUtil", "useNewOkhttpClient=" + useNewOkhttpClient);

            IVersion ver = ServiceRouter.getInstance().getService(IVersion.class);
            boolean isForceUpdate = ver != null && ver.isForceUpdate();
            // Headers change only on a forced update. A failed user-agent lookup leaves ua null,
            // and only that header is skipped.
            if (isForceUpdate) {
                String ua = null;
                try {
                    ua = CommonRequestM.getInstanse().getUserAgent();
                } catch (ApiException ignore) {
                }
                String versionName = ver.getVersionName();
                Request.Builder builder = chain.newBuilder();
                if (!TextUtils.isEmpty(versionName)) {
                    builder.header("xmuniqueid", versionName);
                }
                if (!TextUtils.isEmpty(ua)) {
                    builder.header("user-agent", ua);
                }
                // The rebuilt request replaces the original, so whichever client is chosen below
                // sends the added headers.
                chain = builder.build();
            }

            if (useNewOkhttpClient) {
                return getClient().newCall(chain);
            }

            // When the app-wide client is missing, the error is reported and null is returned, so
            // callers receive a null Call.
            OkHttpClient client = AppConfig2.getInstance().getOkHttpClient();
            if (client != null) {
                return client.newCall(chain);
            } else {
                XDCSCollectUtil.statErrorToXDCS("VideoCallError", "okhttp client null error");
            }

            return null;
        };
    }

    public static OkHttpClient getClient() {
        ensureClient();
        return client;
    }

    /**
     * Double-checked so concurrent first calls build only one client, and later calls skip the
     * lock.
     */
    private static void ensureClient() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    BaseApplication.getMyApplicationContext();
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    if (!AppConfig2.sslCheckEnabled) {
                        // 不进行SSL校验
                        HttpsUtils.TrustAllManager manager = new HttpsUtils.TrustAllManager();
                        SSLSocketFactory factory = null;
                        try {
                            SSLContext sslContext = Platform.get().getSSLContext();
                            sslContext.init(null, new TrustManager[]{manager}, null);
                            factory = sslContext.getSocketFactory();
                        } catch (GeneralSecurityException ignore) {
                        }
                        builder.hostnameVerifier(new HostnameVerifier() {
                            @Override
                            public boolean verify(String s, SSLSession sslSession) {
                                return true;
                            }
                        });
                        if (factory != null) {
                            builder.sslSocketFactory(factory, manager);
                        }
                    }
                    Logger.i("VideoOkHttpUtil", "init " + AppConfig2.sslCheckEnabled);

                    // Limits the client to HTTP/1.1, so HTTP/2 is never negotiated.
                    builder.protocols(Util.immutableList(new Protocol[]{Protocol.HTTP_1_1}));
                    client = builder.build();
                    initialized = true;
                }
            }
        }
    }
}
